/*
 * Sticky service that sets up RongIM. Each start command registers the receive and
 * connection-status listeners, then asks RongHelper to connect with the stored token; destroying
 * the service logs out of RongIM. The status listener clears the stored "rong_error" once
 * connected. When this account is kicked offline by another client, it logs out, clears the local
 * user session and opens DiaLogActivity.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.ui.DiaLogActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Discription:服务初始化融云
 */


public class RongHelpService extends Service {

    @Override
    public void onDestroy() {
        RongIM.getInstance().logout();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("zxk", "onStartCommand==" + intent);
        initRong();
        // With START_STICKY, Android recreates the service after it is killed and may pass a null
        // intent; initRong never reads the intent, so that case behaves like a normal start.
        return Service.START_STICKY;
    }

    private void initRong() {
        registerRongListeners();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerRongListeners() {
        RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
        RongIM.setConnectionStatusListener(new ConnectionStatusListener());
        RongHelper.getInstance().connect(getApplicationContext());
    }

    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            // Received messages are not inspected here.
            return false;
        }
    }

    private class ConnectionStatusListener implements RongIMClient.ConnectionStatusListener {


        @Override
        public void onChanged(final ConnectionStatus connectionStatus) {
            LogUtils.log("zxk", "onChanged==" + connectionStatus);

            switch (connectionStatus) {
                case CONNECTED:
                    // Clears the same key that RongConnectCallback sets on failure, so a later
                    // reconnect also removes a stale error.
                    UserSession.removeString(getApplicationContext(), "rong_error");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    RongIMClient.getInstance().logout();
                    UserSession.clearUser(getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), DiaLogActivity.class);
                    // NEW_TASK is needed to start an activity from a Service context. CLEAR_TOP
                    // closes any activities stacked above an existing DiaLogActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
