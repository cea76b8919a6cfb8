/*
 * Sends an after-sale request for the activity's order with the given reason and the activity's
 * gallery list, then reports back through its handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 ** 施工班子售后服务
 */
class RefundActionTask implements Runnable {

    final UserWorkerAfterSaleActivity activity;
    final String reason;

    RefundActionTask(UserWorkerAfterSaleActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void run() {
        String json = UserApi2.refundConstructionOrder(activity.constructionOrderId, reason, activity.galleryList);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        // Only code 100 is success and is posted as message 1 with the server message. Every other
        // code goes to the error path.
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
