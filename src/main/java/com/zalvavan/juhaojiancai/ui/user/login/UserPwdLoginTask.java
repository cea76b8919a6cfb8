/*
 * Runnable that sends a phone and password login with the client id through UserApi.pwdLogin, then
 * posts the outcome to the password-login activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.LoginModel;

class UserPwdLoginTask implements Runnable {

    final UserPwdLoginActivity activity;
    final String phone;
    final String password;
    final String clientId;

    UserPwdLoginTask(UserPwdLoginActivity activity, String phone, String password, String clientId) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.clientId = clientId;
    }

    @Override
    public void run() {
        // 开始登录
        String pwdLoginResult = UserApi.pwdLogin(phone, password, clientId);
        // 解析
        activity.loginModel = JsonParseUtils.parseModel(LoginModel.class, pwdLoginResult);
        int responseCode = ResponseCodeParser.getResponseCode(pwdLoginResult);
        String responseMsg = ResponseParser.parseMessage(pwdLoginResult);
        // Only code 100 sends what 0 with the code and message; any other code goes through
        // sendErrorMessage.
        if (100 == responseCode) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, responseCode, responseMsg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responseCode, responseMsg);
        }
    }

}
