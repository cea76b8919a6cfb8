/*
 * Adds goods with a spec, quantity and note to the cart on a worker thread, then reports to
 * ShopsGoodsInfoActivity's handler. On code 100 it sends what=2 with the new cart count in arg1
 * and the server text in obj. Other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AddToCartTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String token;
    final String goodsId;
    final String specId;
    final String quantity;
    final String note;

    AddToCartTask(ShopsGoodsInfoActivity activity, String token, String goodsId, String specId, String quantity, String note) {
        this.activity = activity;
        this.token = token;
        this.goodsId = goodsId;
        this.specId = specId;
        this.quantity = quantity;
        this.note = note;
    }

    @Override
    public void run() {
        String result = OrderApi.addToCart(this.token, this.goodsId, this.specId, this.quantity, this.note);
        // The count is read from result.shop_cart_count before the code is checked, but it is used
        // only in the success branch.
        String cartCount = ResponseCodeParser.getChildValue(result, "result", "shop_cart_count");
            String resultMsg = ResponseParser.parseMessage(result);
            int resultCode = ResponseCodeParser.getResponseCode(result);
            if(100 == resultCode) {
                Message msg = this.activity.getNewHandlerMessage();
                msg.what = 2;
                // The count travels as an int in arg1, so the handler needs no string parsing.
                msg.arg1 = NumberParser.parseInt(cartCount, 0);
                msg.obj = resultMsg;
                this.activity.sendHandlerMessage(msg);
            } else {
                ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
            }

    }
}
