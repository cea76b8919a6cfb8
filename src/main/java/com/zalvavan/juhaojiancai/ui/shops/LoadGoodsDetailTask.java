/*
 * Fetches goods detail for an id and token. On code 100 it sends what=10 carrying only the
 * server's message text. Other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class LoadGoodsDetailTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String goodsId;
    final String token;

    LoadGoodsDetailTask(ShopsGoodsInfoActivity activity, String goodsId, String token) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.token = token;
    }

    @Override
    public void run() {
        String result = OrderApi.getGoodsDetail(this.goodsId, this.token);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        String resultMsg = ResponseParser.parseMessage(result);
        if(100 == resultCode) {
            Message msg = this.activity.getNewHandlerMessage();
            // The what=10 reply carries no detail fields; only the message text travels in obj.
            msg.what = 10;
            msg.obj = resultMsg;
            this.activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
