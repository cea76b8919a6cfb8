/*
 * Runnable that calls OrderApi.editOrderState with the stored token, keyword and order type, then
 * reports the outcome to the owning fragment's handler. On response code 100 it posts a message
 * with what 0 carrying the parsed server message; any other code goes to
 * ResponseParser.sendErrorMessage with the same message text.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class OrderListFetchTask implements Runnable {
    final UserOrderListFragment fragment;
    final String token;
    final String keyword;
    final String orderType;

    OrderListFetchTask(UserOrderListFragment fragmentRef, String token, String keyword, String orderType) {
        this.fragment = fragmentRef;
        this.token = token;
        this.keyword = keyword;
        this.orderType = orderType;
    }

    @Override // java.lang.Runnable
    public void run() {
        String responseJson = OrderApi.editOrderState(this.token, this.keyword, this.orderType);
        String resultInfo = ResponseParser.parseMessage(responseJson);
        // Both the message and the code are read from the same raw response, so the error branch
        // can still show the server text.
        int code = ResponseCodeParser.getResponseCode(responseJson);
        // Only 100 counts as success; every other code takes the error path below.
        if (code == 100) {
            Message msg = this.fragment.getHandler().obtainMessage();
            // what 0 tells the fragment's handler this came from the state-edit call, unlike
            // OrderListPageTask, which posts what 1.
            msg.what = 0;
            msg.obj = resultInfo;
            this.fragment.sendHandlerMessage(msg);
            // Returning here keeps the error report below from also being sent after a success.
            return;
        }
        ResponseParser.sendErrorMessage(this.fragment.getHandler(), code, resultInfo);
    }
}
