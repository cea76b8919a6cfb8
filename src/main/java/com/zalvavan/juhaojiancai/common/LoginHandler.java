/*
 * Main-thread handler for LoginThread results. It uses the context and view that LoginRequester
 * stored in static fields.
 */
package com.zalvavan.juhaojiancai.common;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

final class LoginHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // On success, arg1 is the countdown length passed as tag (120 from startLogin). The
            // view is enabled again and then handed to the countdown.
            case 0:
                TipManager.getInstance().showToast(LoginRequester.appContext, (String) msg.obj);
                LoginRequester.statusView.setEnabled(true);
                CountDownController.getInstance().startCountDown(LoginRequester.statusView, msg.arg1, LoginRequester.appContext);
                break;

            case 1:
                // arg1 holds the parsed response code. A code of -1 shows the network error text
                // instead of the server message.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(LoginRequester.appContext, (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(LoginRequester.appContext, R.string.net_error);
                }
                break;
        }
    }
}
