/*
 * Runnable that sends a registration with the phone, code, password and client id through
 * UserApi.register, then reports the outcome to the register activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class RegisterTask implements Runnable {

    final UserRegisterActivity activity;
    final String phone;
    final String password;
    final String code;
    final String clientId;

    RegisterTask(UserRegisterActivity activity, String phone, String password, String code, String clientId) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.clientId = clientId;
    }

    @Override
    public void run() {
        // 开始注册
        String registerResult = UserApi.register(phone, code, password, clientId);
        // 注册完成，解析结果
        activity.pendingPhone = ResponseCodeParser.getChildValue(registerResult, "result", "user_id");
        int responseCode = ResponseCodeParser.getResponseCode(registerResult);
        String msg = ResponseParser.parseMessage(registerResult);
        // Code 100 is the success case: a message with what 0 carries the server's text to the
        // activity. Every other code goes to ResponseParser.sendErrorMessage with the same text.
        if (100 == responseCode) {
            Message message = activity.getNewHandlerMessage();
            message.what = 0;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responseCode, msg);
        }
    }
}
