/*
 * Submits a new order for the current user, stores the server's reply in the activity and then
 * notifies its handler with message 1.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.UserWorkPlaceOrderModel;

/**
 ** 提交数据
 */
class OrderSubmitTask implements Runnable {

    final UserWorkPlaceOrderActivity activity;
    final String addressId;
    final String remark;

    OrderSubmitTask(UserWorkPlaceOrderActivity activity, String addressId, String remark) {
        this.activity = activity;
        this.addressId = addressId;
        this.remark = remark;
    }

    @Override
    public void run() {
        // The activity's addressId and this task's addressId are both sent, as separate arguments.
        // Quantity is turned into text by concatenation, so 3 becomes "3".
        String json = UserApi2.addConstructionOrder(UserSession.getUserId(activity.getPageContext()), activity.addressId, addressId, activity.quantity + "", remark);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        // orderModel is set before the message is sent so the handler can read it. On other codes
        // orderModel is left as it was.
        if (100 == code) {
            activity.orderModel = JsonParseUtils.parseModel(UserWorkPlaceOrderModel.class, json);
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
