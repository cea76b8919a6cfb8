/*
 * Background job that records a sign-in for the session's user. It posts message 1 with the
 * server's text on code 100, or an error message with the code otherwise.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class UserCenterSyncTask implements Runnable {
    final UserCenterFragment fragment;

    UserCenterSyncTask(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void run() {
        String json = UserApi2.addSignInRecord(UserSession.getUserId(fragment.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        // The text is parsed before the code is checked, so both the success path and the error
        // path can show it.
        String msg = ResponseParser.parseMessage(json);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(fragment.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }
}
