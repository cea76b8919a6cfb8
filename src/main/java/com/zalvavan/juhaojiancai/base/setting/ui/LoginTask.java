/*
 * Thread that sends the user id, account and password to SystemApi.editLoginPwd and routes the
 * reply to PwdLoginEditActivity's handler.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * run does network work, so callers must use start(); calling run directly would block the UI
 * thread.
 */
class LoginTask extends Thread{
    final PwdLoginEditActivity activity;
    final String account;
    final String password;

    LoginTask(PwdLoginEditActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        String resultStr = SystemApi.editLoginPwd(UserSession.getUserId(activity.getPageContext()), this.account,password);
        int code = ResponseCodeParser.getResponseCode(resultStr);
        String msg = ResponseParser.parseMessage(resultStr);

        // On code 100 it takes a message from the activity's own handler and sends it with what 0
        // and the server text. Every other code goes to sendErrorMessage with the code and text.
        if (code == 100) {
            Message message = activity.getHandler().obtainMessage();
            message.what = 0;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
