/*
 * Loads shopping-cart confirmation data on a worker thread. It passes two strings to
 * OrderApi.getShopCartOrderConfirm, stores the parsed ShopsShopCartOrderConfirmModel on the
 * activity, and posts message what 5 with the response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsShopCartOrderConfirmModel;

/**
 * 获取购物车订单确认信息的 Runnable。
 * 调用 OrderApi.getShopCartOrderConfirm 接口，解析返回的 JSON 为 ShopsShopCartOrderConfirmModel，
 * 并发送消息到 Activity。
 */
class ShopCartConfirmLoader implements Runnable {
    final ShopsShopCartOrderConfirmActivity activity;
    final String argA;
    final String argB;

    ShopCartConfirmLoader(ShopsShopCartOrderConfirmActivity confirmActivity, String first, String second) {
        activity = confirmActivity;
        argA = first;
        argB = second;
    }

    @Override
    public void run() {
        // 调用购物车确认接口
        String response = OrderApi.getShopCartOrderConfirm(argA, argB);
        activity.shopCartOrderModel = JsonParseUtils.parseModel(ShopsShopCartOrderConfirmModel.class, response);
        // There is no success check here; the code is forwarded as it is, so any comparison with
        // 100 is left to whoever receives what 5.
        int code = ResponseCodeParser.getResponseCode(response);

        Message msg = activity.getNewHandlerMessage();
        msg.what = 5; // 表示确认信息加载完成
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
