/*
 * Worker task that fetches the detail of the order named by the "order_id" intent extra, parses it
 * into activity.orderDetail and posts what 0 with the response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.UserOrderDetailModel;

class UserOrderDetailLoader implements Runnable {
    final UserOrderInfoActivity activity;

    UserOrderDetailLoader(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = OrderApi.getOrderDetail(activity.getIntent().getStringExtra("order_id"));
        // Assigned whatever the response code is; the handler gets the code in arg1 to judge
        // success.
        activity.orderDetail = JsonParseUtils.parseModel("code", "result", UserOrderDetailModel.class, result, true);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        Message message = activity.getNewHandlerMessage();
        message.what = 0;
        message.arg1 = responceCode;
        activity.sendHandlerMessage(message);
    }
}
