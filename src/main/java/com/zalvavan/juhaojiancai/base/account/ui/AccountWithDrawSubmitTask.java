/*
 * Background job that submits a withdrawal of the given amount with the payment password, the
 * screen's accountId and the user id. Code 100 passes 0, the code and the server text to the
 * shared handler helper; other codes take the shared error path.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AccountWithDrawSubmitTask implements Runnable {
    final AccountWithDrawActivity activity;
    final String amount;
    final String password;
    final String userId;

    AccountWithDrawSubmitTask(AccountWithDrawActivity activity,
                              String amount, String password, String userId) {
        this.activity = activity;
        this.amount = amount;
        this.password = password;
        this.userId = userId;
    }

    @Override
    public void run() {

        String json = WalletApi.addWithdrawals(amount, password, activity.accountId, userId);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
