/*
 * Background job that reads the current user's fees from the user API and copies balance,
 * pay-password flag, red amount and bind flag from the result object into fields of the wallet
 * screen. It then passes 0 and the response code to the shared handler helper.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class AccountWalletInfoTask implements Runnable {
    final AccountWalletMainActivity activity;

    AccountWalletInfoTask(AccountWalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getUserFees(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        // The fields change only on code 100; on failure they keep their earlier values while the
        // message is still sent with the failing code.
        if (code == 100) {
            activity.balance = ResponseCodeParser.getChildValue(json, "result", "user_fees");
            activity.payPwdState = ResponseCodeParser.getChildValue(json, "result", "isset_paypwd");
            activity.walletTotal = ResponseCodeParser.getChildValue(json, "result", "red_amount");
            activity.bindState = ResponseCodeParser.getChildValue(json, "result", "is_bind_wx");
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
