/*
 * Callback passed to UserSession.logout by LogoutConfirmListener. It launches MainActivity with
 * NEW_TASK and CLEAR_TASK, so the app restarts at its main screen with an empty back stack. It
 * reaches its context through the listener's activity field.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.content.Intent;

import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class LogoutSuccessCallback implements BaseCallBack {
    final LogoutConfirmListener listener;
    LogoutSuccessCallback(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void callBack(Object data) {
        Intent intent = new Intent(listener.activity.getPageContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.activity.startActivity(intent);
    }
}
