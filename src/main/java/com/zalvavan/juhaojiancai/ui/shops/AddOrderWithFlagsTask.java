/*
 * Follows the same flow as AddOrderTask, but calls OrderApi.addCartOrder with three strings plus
 * the activity's defaultCouponId and defaultLogisticsId. Code 100 posts message what 6 with the
 * server message, and any other code goes to ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsAddOrderResultModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 * 添加订单任务（带两个开关标志），用于提交订单并处理响应。
 */
class AddOrderWithFlagsTask implements Runnable {
    final ShopsShopCartOrderConfirmActivity activity;
    final String argA;
    final String argB;
    final String argC;

    AddOrderWithFlagsTask(ShopsShopCartOrderConfirmActivity confirmActivity, String first, String second, String third) {
        activity = confirmActivity;
        argA = first;
        argB = second;
        argC = third;
    }

    @Override
    public void run() {
        // 调用订单API，传入基本参数和当前的两个开关值
        String str = OrderApi.addCartOrder(argA, argB, argC, activity.defaultCouponId, activity.defaultLogisticsId);
        // This is stored whatever the code; the message carries only the text, so a receiver that
        // needs the result must read this activity field.
        activity.addOrderResultModel = JsonParseUtils.parseModel(ShopsAddOrderResultModel.class, str);

        String msg = ResponseParser.parseMessage(str);
        int code = ResponseCodeParser.getResponseCode(str);
        if (100 == code) {
            // 成功，发送消息给Activity
            Message msgObj = activity.getNewHandlerMessage();
            // The value 6 separates this path from AddOrderTask's what 1 on the same activity
            // handler.
            msgObj.what = 6;
            msgObj.obj = msg;
            activity.sendHandlerMessage(msgObj);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
