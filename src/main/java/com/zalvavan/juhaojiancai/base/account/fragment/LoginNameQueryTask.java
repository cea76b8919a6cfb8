/*
 * On a worker thread, asks UserApi for a verification code for the login name with type "21". A
 * code of 100 becomes message 0, which starts the resend countdown; any other code goes through
 * sendErrorMessage to the fragment's handler.
 */
package com.zalvavan.juhaojiancai.base.account.fragment;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class LoginNameQueryTask implements Runnable {
    final AccountAddFragment fragment;
    final String loginName;
    LoginNameQueryTask(AccountAddFragment fragment, String loginName) {
        this.fragment = fragment;
        this.loginName = loginName;
    }

    @Override
    public void run() {
        String json = UserApi.getVerifyCode(loginName, "21");
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100){
            ResponseParser.sendHandlerMessage(fragment.getHandler(), 0, code, msg);
        }else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }
}
