/*
 * Loads a goods record, stores it in the activity's goodsInfo, and sends what=0 with the response
 * code in arg1 on every outcome. This task never uses the shared error path, so the activity
 * judges success from the code.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsInfoModel;

class LoadGoodsInfoTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String goodsId;
    final String token;

    LoadGoodsInfoTask(ShopsGoodsInfoActivity activity, String goodsId, String token) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.token = token;
    }

    @Override
    public void run() {
        String result = OrderApi.getGoodsInfo(this.goodsId, this.token);
        // goodsInfo is set before the code is checked; a response that can't be parsed keeps the
        // goods already shown.
        ShopsGoodsInfoModel model = JsonParseUtils.parseModel(ShopsGoodsInfoModel.class, result);
        if (model != null) {
            activity.goodsInfo = model;
        }
        int resultCode = ResponseCodeParser.getResponseCode(result);
        // The message is sent whatever the code is, so the handler must check arg1 before relying
        // on goodsInfo.
        Message msg = this.activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = resultCode;
        this.activity.sendHandlerMessage(msg);
    }
}
