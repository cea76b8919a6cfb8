/*
 * Fetches one order's details on a worker thread. The id comes from the activity's "order_id"
 * intent extra, the JSON is parsed into orderModel, and message what 0 reports the response code
 * in arg1 whether or not the request succeeded.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.UserOrderDetailModel;

/**
 * 加载订单详情的 Runnable。
 * 在后台线程中调用订单详情接口，将返回的 JSON 解析为 UserOrderDetailModel，
 * 并把结果码发送给 Activity。
 */
class OrderDetailLoader implements Runnable {
    final MerchantOrderInfoActivity activity;

    OrderDetailLoader(MerchantOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void run() {
        // 调用订单详情接口
        String response = OrderApi.getOrderDetail(activity.getIntent().getStringExtra("order_id"));
        // 解析 JSON 为 UserOrderDetailModel
        activity.orderModel = JsonParseUtils.parseModel("code", "result", UserOrderDetailModel.class, response, true);
        int code = ResponseCodeParser.getResponseCode(response);

        // 发送消息通知 UI 层处理
        Message msg = activity.getNewHandlerMessage();
        msg.what = 0; // 表示详情加载结果
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
