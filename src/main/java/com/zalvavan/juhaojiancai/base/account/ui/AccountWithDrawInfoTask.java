/*
 * Background job that loads the withdraw screen's data from the wallet API for the current user.
 * On code 100 it parses the response into an AccountWithDrawModel, then passes 1 and the code to
 * the shared handler helper on every outcome.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.model.AccountWithDrawModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class AccountWithDrawInfoTask implements Runnable {
    final AccountWithDrawActivity activity;

    AccountWithDrawInfoTask(AccountWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = WalletApi.getUserFeesAndDefault(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        // withDrawInfo is replaced only on success; after a failure it keeps its previous model,
        // so the handler must check the code.
        if (code == 100) {
            activity.withDrawInfo = JsonParseUtils.parseModel(AccountWithDrawModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, "");
    }
}
