/*
 * Android service that keeps the IM connection up with a background loop. After its first pass,
 * the loop runs every 3 seconds: it checks network and connection state, and when not CONNECTED it
 * calls SmackIMClient.connect with the stored account. The loop ends on interrupt or when no token
 * is stored. onStartCommand starts the loop only if none is alive. resumeConnection, once
 * CONNECTED, registers a connection listener and a sync stanza listener, then starts imlib.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.imlib.callback.ConnectionStateListener;
import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.util.NetworkUtil;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;

public class SmackService extends Service {
    /**
     * Lets the loop skip its sleep on the first pass only. It is never reset, so a loop started
     * after an earlier one ended sleeps 3 s before its first check.
     */
    private boolean firstRun = true;
    /**
     * Kept so startReconnectThread can avoid a second loop and onDestroy can interrupt this one.
     */
    private Thread reconnectThread;

    /**
     * Does nothing unless connected. Each call while connected registers a new
     * ConnectionStateListener and the stanza listener again.
     */
    final void resumeConnection() {
        boolean serviceRunning = SmackIMClient.getInstance().getConnectionState() == ConnectionState.CONNECTED;
        if (serviceRunning) {
            addSmackListeners();
            SmackIMClient.getInstance().startImlib();
        }
    }

    private void startReconnectThread() {
        //start reconnect thread
        if (reconnectThread != null && reconnectThread.isAlive()) {
            return;
        }
        reconnectThread = new Thread(new ReconnectLoop());
        reconnectThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logInfo("smackdebug", "onStartCommand==" + intent);
        startReconnect();
        // START_STICKY asks Android to recreate the service after it is killed, and the restart
        // may deliver a null intent; the log line above handles that.
        return START_STICKY;
    }

    private void startReconnect() {
        startReconnectThread();
    }


    private void addSmackListeners() {
        try {
            XMPPConnection connection = SmackIMClient.getInstance().getConnection();
            LogUtil.logInfo("smackdebug", "addSmackListener==" + connection);
            // Listeners are added only to a live connection; otherwise nothing is registered, yet
            // startImlib still runs afterwards in resumeConnection.
            if (connection != null && connection.isConnected()) {
                ConnectionStateListener connectionStateListener = new ConnectionStateListener();
                connection.addConnectionListener(connectionStateListener);
                StanzaListener syncStanzaListener = OfflineSyncManager.getInstance().getStanzaListener();
                AcceptAllFilter filter = new AcceptAllFilter(this);
                // Smack calls a sync stanza listener in arrival order for each stanza the filter
                // accepts.
                connection.addSyncStanzaListener(syncStanzaListener, filter);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        // Interrupting wakes the loop from its sleep, and the catch then breaks out. An interrupt
        // that lands while the loop is elsewhere makes the next sleep throw at once.
        if (reconnectThread != null) {
            reconnectThread.interrupt();
            reconnectThread = null;
        }
        super.onDestroy();
    }

    class ReconnectLoop implements Runnable {
        /**
         * Exposes the service so ServiceStartCallback can resume the connection.
         */
        final SmackService outer = SmackService.this;

        public ReconnectLoop() {
        }

        @Override
        public void run() {
            // A pass that finds the client CONNECTED does nothing, so polling goes on every 3 s
            // for as long as the thread lives.
            while (true) {
                if (firstRun) {
                    firstRun = false;
                } else {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // Without network the pass is skipped, and the loop waits another 3 s rather than
                // trying to connect.
                if (!NetworkUtil.isNetworkAvailable(SmackService.this)) {
                    continue;
                }

                if (SmackIMClient.getInstance().getConnectionState() != ConnectionState.CONNECTED) {
                    // The token decides whether the loop ends: an empty token stops it for good,
                    // while a missing account only skips this pass.
                    String userId = UserInfoManager.getInstance().getToken();
                    if (TextUtils.isEmpty(userId)) {
                        // no stored user id: stop reconnecting
                        break;
                    }
                    LoginInfo loginInfo = UserInfoManager.getInstance().getCurrentAccount();
                    if (loginInfo == null) {
                        continue;
                    }
                    // The callback is built from this loop object, and the connection state is
                    // checked again on the next pass.
                    SmackIMClient.connect(loginInfo, new ServiceStartCallback(this));
                }
            }
            //end thread
        }
    }
}
