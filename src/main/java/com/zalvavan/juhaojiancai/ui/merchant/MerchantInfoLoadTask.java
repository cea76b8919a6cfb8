/*
 * Background task that loads merchant info for the activity's current pageNo and reports back with
 * message 0, carrying the response code in arg1. The model, its goods list and that list's size
 * are written into activity fields before the message is sent, so the handler already sees them.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantModel;

class MerchantInfoLoadTask implements Runnable {

    final ShopsMerchantInfoActivity activity;
    final String token;
    final String merchantId;

    MerchantInfoLoadTask(ShopsMerchantInfoActivity activity, String token, String merchantId) {
        this.activity = activity;
        this.token = token;
        this.merchantId = merchantId;
    }

    @Override
    public void run() {
        String json = OrderApi.getMerchantInfo(token, merchantId, activity.pageNo);
        ShopsMerchantModel model = JsonParseUtils.parseModel(ShopsMerchantModel.class, json);
        // When parsing yields null, the earlier model, list and pageSize stay unchanged, but the
        // message is still sent, so the handler must judge the outcome from arg1.
        if (model != null) {
            activity.merchantModel = model;
            activity.requestList = activity.merchantModel.getGoods_list();
            // A null goods list counts as size 0.
            activity.pageSize = activity.requestList == null ? 0 : activity.requestList.size();
        }
        int code = ResponseCodeParser.getResponseCode(json);

        Message msg = activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
