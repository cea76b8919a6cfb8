/*
 * Background task that changes an order's state through OrderApi.editOrderState and notifies
 * MerchantOrderInfoActivity. Code 100 posts message what 1 with the server message, and other
 * codes post an error through ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 * 发送订单操作请求的任务。
 * 调用 OrderApi 的对应方法，并通过消息返回操作结果。
 */
class OrderRequestTask implements Runnable {

    final MerchantOrderInfoActivity activity;
    final String argA;
    final String argB;
    final String argC;

    OrderRequestTask(MerchantOrderInfoActivity orderActivity, String first, String second, String third) {
        activity = orderActivity;
        argA = first;
        argB = second;
        argC = third;
    }

    @Override
    public void run() {
        // 调用订单操作接口
        String response = OrderApi.editOrderState(argC, argB, argA);
        String msg = ResponseParser.parseMessage(response);
        int code = ResponseCodeParser.getResponseCode(response);

        if (100 == code) {
            Message msgObj = activity.getHandler().obtainMessage();
            msgObj.what = 1; // 操作成功标识
            msgObj.obj = msg;
            activity.sendHandlerMessage(msgObj);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
