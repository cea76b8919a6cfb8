/*
 * Fetches parameter rows for the goods now held in goodsInfo and stores them in paramList. On code
 * 100 it notifies the handler with what=3; other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsParaModel;

class LoadGoodsParaTask implements Runnable {
    final ShopsGoodsInfoActivity activity;

    LoadGoodsParaTask(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // goodsInfo must already be loaded, because the goods id is read from it when the task
        // runs.
        String result = OrderApi.getGoodsParams(this.activity.goodsInfo.getGoods_id());
        int resultCode = ResponseCodeParser.getResponseCode(result);
        String resultMsg = ResponseParser.parseMessage(result);
        if(resultCode == 100) {
            this.activity.paramList = JsonParseUtils.parseList(ShopsGoodsParaModel.class, result);
            ResponseParser.sendHandlerMessage(this.activity.getHandler(), 3, resultCode, resultMsg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
