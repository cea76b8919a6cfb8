/*
 * Sends an order edit for the activity's construction order using the refundId given to the
 * constructor, and reports through the handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 ** 提交退款原因
 */
class RefundSubmitTask implements Runnable {
    final UserWorkerAfterSaleActivity activity;
    final String refundId;

    RefundSubmitTask(UserWorkerAfterSaleActivity activity, String refundId) {
        this.activity = activity;
        this.refundId = refundId;
    }

    @Override
    public void run() {
        String requestJson = UserApi2.editConstructionOrder(activity.constructionOrderId, refundId);
        int code = ResponseCodeParser.getResponseCode(requestJson);
        String msg = ResponseParser.parseMessage(requestJson);
        // Success uses message 2, unlike RefundActionTask's message 1, so the shared handler of
        // the same activity can tell the two replies apart.
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 2, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
