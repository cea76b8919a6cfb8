/*
 * Runnable that calls OrderApi.applyAfterSale with the stored token and keyword plus fixed extra
 * arguments, then reports back to the owning fragment's handler. Response code 100 produces a
 * message with what 1 and the parsed server message; any other code is handed to
 * ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import java.util.List;

class OrderListPageTask implements Runnable {
    final UserOrderListFragment fragment;
    final String token;
    final String keyword;

    OrderListPageTask(UserOrderListFragment fragmentRef, String token, String keyword) {
        this.fragment = fragmentRef;
        this.token = token;
        this.keyword = keyword;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The third, fourth and fifth arguments are the same on every run: an empty string, "1"
        // and a null list.
        String responseJson = OrderApi.applyAfterSale(this.token, this.keyword, "", "1", (List) null);
        String resultInfo = ResponseParser.parseMessage(responseJson);
        int code = ResponseCodeParser.getResponseCode(responseJson);
        if (code == 100) {
            Message msg = this.fragment.getHandler().obtainMessage();
            // what 1 separates this result from OrderListFetchTask's, which posts what 0 to the
            // same handler.
            msg.what = 1;
            msg.obj = resultInfo;
            this.fragment.sendHandlerMessage(msg);
            return;
        }
        ResponseParser.sendErrorMessage(this.fragment.getHandler(), code, resultInfo);
    }
}
