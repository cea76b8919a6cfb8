/*
 * Background job that sends a set-default-account request with a prebuilt parameter string, then
 * reports to the account manager screen's handler. Code 100 is posted with the row position in
 * arg1 and the server text in obj. Other codes take the shared error path.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AccountManagerQueryTask implements Runnable {
    final AccountManagerListActivity activity;
    final String requestParam;
    final int position;

    AccountManagerQueryTask(AccountManagerListActivity activity,
                            String requestParam, int position) {
        this.activity = activity;
        this.requestParam = requestParam;
        this.position = position;
    }

    @Override
    public void run() {
        // Unlike the delete task, no user id is read here; only the parameter string given at
        // construction goes into the request.
        String json = WalletApi.setDefaultAccount(requestParam);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = com.zalvavan.juhaojiancai.common.ResponseParser.parseMessage(json);

        if (code == 100) {
            // 操作成功，封装要返回给handler的数据
            Message handlerMsg = activity.getNewHandlerMessage();
            // what 0 keeps this result apart from the delete task, which posts what 1 to the same
            // handler.
            handlerMsg.what = 0;
            handlerMsg.arg1 = position;
            handlerMsg.obj = msg;
            activity.sendHandlerMessage(handlerMsg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
