package com.zalvavan.juhaojiancai.base.account.ui;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AccountWithDrawSubmitTask implements Runnable {
    final AccountWithDrawActivity activity;
    final String account;
    final String amount;
    final String password;

    AccountWithDrawSubmitTask(AccountWithDrawActivity activity,
                              String account, String amount, String password) {
        this.activity = activity;
        this.account = account;
        this.amount = amount;
        this.password = password;
    }

    @Override
    public void run() {

        String json = WalletApi.addWithdrawals(account, amount, activity.accountId, password);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
