/*
 * Worker task that changes an order's state via OrderApi.editOrderState with the three strings; on
 * code 100 it posts the caller-chosen what with the server message, otherwise it calls
 * sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class UserOrderActionTask implements Runnable {
    final UserOrderInfoActivity activity;
    final String first, second, third;
    /**
     * Lets one task class serve several order actions, which the handler tells apart by this
     * value, e.g. a task built with what 2 reports success as message 2.
     */
    final int what;

    UserOrderActionTask(UserOrderInfoActivity activity, String first, String second, String third, int what) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.what = what;
    }

    @Override
    public void run() {
        String result = OrderApi.editOrderState(first, second, third);
        String msg = ResponseParser.parseMessage(result);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        if (100 == responceCode) {
            Message message = activity.getHandler().obtainMessage();
            message.what = what;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
