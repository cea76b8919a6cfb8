/*
 * Background job that deletes one saved account for the current user through the wallet API, then
 * reports the result to the account manager screen's handler. On success the message carries what
 * 1, the list position in arg1 and the server text in obj. Every other code goes through the
 * shared error path instead.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class AccountManagerActionTask implements Runnable {
    final AccountManagerListActivity activity;
    final String requestParam;
    final int position;

    AccountManagerActionTask(AccountManagerListActivity activity,
                             String requestParam, int position) {
        this.activity = activity;
        this.requestParam = requestParam;
        this.position = position;
    }

    @Override
    public void run() {
        // 执行删除
        String json = WalletApi.deleteAccount(UserSession.getUserId(activity.getPageContext()), requestParam);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);

        // Only response code 100 counts as success; any other value, whatever its meaning, is
        // handed to sendErrorMessage with the server text.
        if (code == 100) {
            // 操作成功，封装要返回给handler的数据
            Message handlerMsg = activity.getNewHandlerMessage();
            handlerMsg.what = 1;
            // The row position given at construction comes back unchanged, so one task serves
            // exactly one row.
            handlerMsg.arg1 = position;
            handlerMsg.obj = msg;
            activity.sendHandlerMessage(handlerMsg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
