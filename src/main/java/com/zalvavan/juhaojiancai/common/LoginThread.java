/*
 * Worker thread that sends the verification-code request and turns the response into a message for
 * LoginRequester.handler.
 */
package com.zalvavan.juhaojiancai.common;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;

final class LoginThread extends Thread {

    final String account;
    final String password;
    final int tag;
    final int mode;

    LoginThread(int mode, String account, String password, int tag) {
        this.mode = mode;
        this.account = account;
        this.password = password;
        this.tag = tag;
    }

    @Override
    public void run() {
        String result = "";
        // Only mode 0 sends a request. Any other mode leaves result empty and passes that empty
        // string to both parsers.
        switch (mode) {

            case 0:
                result = UserApi.getVerifyCode(account, password);
                break;
        }
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        Message message = new Message();
        // 100 is the success code and gives what 0 with tag in arg1. Any other code gives what 1
        // with the code in arg1. The parsed message goes in obj either way.
        if (100 == code) {
            message.what = 0;
            message.arg1 = tag;
        } else {
            message.what = 1;
            message.arg1 = code;
        }
        message.obj = msg;
        LoginRequester.handler.sendMessage(message);
    }
}
