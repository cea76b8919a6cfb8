/*
 * Worker task that calls OrderApi.applyAfterSale with the two strings, an empty third value, type
 * "1" and a null list; code 100 posts what 3 with the server message, other codes go to
 * sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import java.util.List;

class UserOrderListTask implements Runnable {
    final UserOrderInfoActivity activity;
    final String first, second;

    UserOrderListTask(UserOrderInfoActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // AfterSaleApplyTask sends type "2" with the activity's images; this call sends "1" and
        // null instead.
        String result = OrderApi.applyAfterSale(first, second, "", "1", (List) null);
        String msg = ResponseParser.parseMessage(result);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        if (100 == responceCode) {
            Message message = activity.getHandler().obtainMessage();
            message.what = 3;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
