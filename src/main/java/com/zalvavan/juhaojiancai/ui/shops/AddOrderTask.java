/*
 * Submits an order on a background thread. It sends eleven string arguments plus the activity's
 * current defaultCouponId and defaultLogisticsId to OrderApi.addOrder, and stores the parsed
 * ShopsAddOrderResultModel on the activity. It then reports through the activity's handler: code
 * 100 posts message what 1 with the server message, and any other code goes to
 * ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsAddOrderResultModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AddOrderTask implements Runnable {
    final ShopsShopCartOrderConfirmActivity activity;

    final String argA;
    final String argB;
    final String argC;
    final String argD;
    final String argE;
    final String argF;
    final String argG;
    final String argH;
    final String argI;
    final String argJ;
    final String argK;

    AddOrderTask(ShopsShopCartOrderConfirmActivity confirmActivity, String valueA, String valueB, String valueC, String valueD, String valueE, String valueF, String valueG, String valueH, String valueI, String valueJ, String valueK) {
        activity = confirmActivity;
        argA = valueA;
        argB = valueB;
        argC = valueC;
        argD = valueD;
        argE = valueE;
        argF = valueF;
        argG = valueG;
        argH = valueH;
        argI = valueI;
        argJ = valueJ;
        argK = valueK;
    }

    @Override
    public void run() {
        // The two activity fields are read when run() executes, not when the task is built, so a
        // toggle changed in between is what gets sent.
        String str = OrderApi.addOrder(argA, argB, argC, argD, argE, argF, argG, argH, argI, argJ, argK, activity.defaultCouponId, activity.defaultLogisticsId);
        // The model is assigned before the code is checked, so the activity field is overwritten
        // even when the response is a failure.
        activity.addOrderResultModel = JsonParseUtils.parseModel(ShopsAddOrderResultModel.class, str);
        String msg = ResponseParser.parseMessage(str);
        int code = ResponseCodeParser.getResponseCode(str);
        if (100 == code) {
            Message msgObj = activity.getNewHandlerMessage();
            msgObj.what = 1;
            msgObj.obj = msg;
            activity.sendHandlerMessage(msgObj);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
