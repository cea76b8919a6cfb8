/*
 * Background task that sends three strings to OrderApi.orderOperate and reports the result to
 * MerchantOrderInfoActivity. Code 100 posts message what 4 with the server message, and other
 * codes go through ResponseParser.sendErrorMessage on the same handler.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 * 调用订单接口的 Runnable。
 * 成功时发送 4 到 Activity，失败则通过 ResponseParser 处理错误提示。
 */
class OrderActionTask implements Runnable {
    final MerchantOrderInfoActivity activity;
    final String argA;
    final String argB;
    final String argC;

    OrderActionTask(MerchantOrderInfoActivity orderActivity, String first, String second, String third) {
        activity = orderActivity;
        argA = first;
        argB = second;
        argC = third;
    }

    @Override
    public void run() {
        String response = OrderApi.orderOperate(argA, argB, argC);
        String msg = ResponseParser.parseMessage(response);
        int code = ResponseCodeParser.getResponseCode(response);

        if (100 == code) {
            // The message is taken straight from the handler rather than from
            // getNewHandlerMessage, but it is still delivered through sendHandlerMessage like the
            // other tasks.
            Message msgObj = activity.getHandler().obtainMessage();
            msgObj.what = 4;
            msgObj.obj = msg;
            activity.sendHandlerMessage(msgObj);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
