/*
 * Fetches the details of the activity's orderId and posts message 0 with the response code.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.construction.UserOrderInfoModel;

/**
 * 获取数据
 */
class OrderInfoLoadTask implements Runnable {
    final UserWorkerOrderInfoActivity activity;

    OrderInfoLoadTask(UserWorkerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getConstructionOrderInfo(activity.orderId);
        int code = ResponseCodeParser.getResponseCode(json);
        // orderInfo is set only on code 100. Other codes leave the earlier value, which can still
        // be null on a first load, so the handler must check the code.
        if (100 == code) {
            activity.orderInfo = JsonParseUtils.parseModel(UserOrderInfoModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
