/*
 * Sends the delete request for the loaded order. Code 100 posts message 1, and any other code goes
 * to the error path with the server message.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 ** 删除订单
 */
class OrderStatusTask implements Runnable {
    final UserWorkerOrderInfoActivity activity;

    OrderStatusTask(UserWorkerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // orderInfo must be loaded before this runs, since its id is read without a check.
        String json = UserApi2.deleteConstructionOrder(activity.orderInfo.getConstruction_order_id());
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
