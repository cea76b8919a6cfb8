/*
 * Runnable that sends an order state change for one order, built from a token, an order id and an
 * extra value, and reports the outcome through the merchant order list fragment's handler.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.os.Handler;
import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 * 订单状态改变异步任务
 */
class OrderActionTask implements Runnable {

    private final String token;
    private final String extra;
    private final String orderId;
    private final MerchantOrderListFragment fragment;

    OrderActionTask(MerchantOrderListFragment fragment, String token, String orderId, String  extra) {
        this.token = token;
        this.orderId = orderId;
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String result = OrderApi.editOrderState(token, orderId, extra);
        String msg = ResponseParser.parseMessage(result);
        int code = ResponseCodeParser.getResponseCode(result);
        // Code 100 counts as success, and a message with what 0 carries the server's text; any
        // other code goes to the shared error sender with that code and text.
        if (100 == code) {
            Handler handler = fragment.getHandler();
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = msg;
            fragment.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }
}
