/*
 * Background job for the account-row logout. It sends the from value "3" and the token to
 * UserApi2.editUserInfo with two empty strings, then posts the outcome to SettingMainActivity's
 * handler.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class LogoutTask implements Runnable{
    final SettingMainActivity activity;
    final String token;
    LogoutTask(SettingMainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        String from = "3";
        String userId = UserSession.getUserId(activity.getPageContext());
        String resultStr = UserApi2.editUserInfo(from, token,"","");
        int code = ResponseCodeParser.getResponseCode(resultStr);

        // On 100 it posts what 0 with the code. The activity's case 0 then clears the session and
        // restarts MainActivity. Other codes go to sendErrorMessage.
        if (code == 100) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, ResponseParser.parseMessage(resultStr));
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, ResponseParser.parseMessage(resultStr));
        }
    }
}
