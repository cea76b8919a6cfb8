/*
 * Sends an edit for the current order, passing the loaded order's id and a value given to the
 * constructor, then reports back through the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 ** 按钮操作
 */
class OrderActionTask implements Runnable {
    final UserWorkerOrderInfoActivity activity;
    final String orderId;

    OrderActionTask(UserWorkerOrderInfoActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // orderInfo must already be loaded. The constructor's orderId goes as the second argument,
        // separate from the order's own id.
        String json = UserApi2.editConstructionOrder(activity.orderInfo.getConstruction_order_id(), orderId);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        // Only code 100 is success and is posted as message 2 with the server message.
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 2, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
