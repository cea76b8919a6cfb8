/*
 * Background job that binds an account id to the current user through a single-bind call with type
 * "2", then reports to the wallet screen. Code 100 passes 1, the code and the server text to the
 * shared handler helper; any other code takes the shared error path.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class AccountWalletBindTask implements Runnable {
    final AccountWalletMainActivity activity;
    final String accountId;

    AccountWalletBindTask(AccountWalletMainActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        String json = UserApi2.singleBind(UserSession.getUserId(activity.getPageContext()),"2", accountId);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (100 == code) {// 绑定成功
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
