/*
 * Loads order-confirmation data in the background. OrderApi.getOrderConfirm receives the raw Map,
 * the response is parsed into the activity's orderConfirmModel, and message what 0 carries the
 * response code in arg1 whether or not the request succeeded.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderConfirmModel;

import java.util.Map;

/**
 * 调用 OrderApi.getOrderConfirm 接口，解析返回的 ShopsOrderConfirmModel，并发送结果消息。
 */
class OrderConfirmSubmitTask implements Runnable {
    final ShopsShopCartOrderConfirmActivity activity;
    final Map params;

    OrderConfirmSubmitTask(ShopsShopCartOrderConfirmActivity confirmActivity, Map requestParams) {
        activity = confirmActivity;
        params = requestParams;
    }

    @Override
    public void run() {
        String response = OrderApi.getOrderConfirm(params);
        activity.orderConfirmModel = JsonParseUtils.parseModel(ShopsOrderConfirmModel.class, response);
        int code = ResponseCodeParser.getResponseCode(response);

        // Unlike the add-order tasks, nothing is sent to sendErrorMessage here; the receiver of
        // what 0 must compare arg1 itself, where 100 is the success value the other tasks test.
        Message msg = activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
