/*
 * Runnable that asks UserApi to reset the password and reports to UserForgetPasswordActivity. Code
 * 100 sends a message with what 0 and the server text in obj; other codes go through
 * ResponseParser's error path.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class ForgetPasswordTask implements Runnable {
    final UserForgetPasswordActivity activity;
    final String phone;
    final String code;
    final String password;
    ForgetPasswordTask(UserForgetPasswordActivity _activity, String _phone, String _code, String _pwd) {
        this.activity = _activity;
        this.phone = _phone;
        this.code = _code;
        this.password = _pwd;
    }

    @Override
    public void run() {
        // The local "code" is declared on the next line, so here the name still means the field,
        // the verification code.
        String json = UserApi.resetPassword(phone, code, password);
        int code = ResponseCodeParser.getResponseCode(json);

        String message = ResponseParser.parseMessage(json);
        if (100 == code) {
            Message msg = activity.getNewHandlerMessage();
            msg.what = 0;
            msg.obj = message;
            activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, message);
        }
    }
}
