/*
 * Loads the after-sale record for the activity's construction order and posts message 0 with the
 * response code.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerRefundModel;

/**
 * 加载数据
 */
class RefundLoadTask implements Runnable {
    final UserWorkerAfterSaleActivity activity;

    RefundLoadTask(UserWorkerAfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getConstructionRefund(activity.constructionOrderId);
        int code = ResponseCodeParser.getResponseCode(json);
        // refundModel changes only on code 100. The message is posted for every code, so the
        // handler must check the code before reading the model.
        if (100 == code) {
            activity.refundModel = JsonParseUtils.parseModel(UserWorkerRefundModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
