/*
 * Claims a coupon for the user through addUserCoupon. On code 100 it sends what=6 with the server
 * text in obj and the list position in arg1. Other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class LoadPositionedDataTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String token;
    final String itemId;
    final int position;

    LoadPositionedDataTask(ShopsGoodsInfoActivity activity, String token, String itemId, int position) {
        this.activity = activity;
        this.token = token;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public void run() {
        String result = UserApi2.addUserCoupon(this.token, itemId);
        String resultMsg = ResponseParser.parseMessage(result);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        if(100 == resultCode) {
            Message msg = this.activity.getNewHandlerMessage();
            msg.what = 6;
            msg.obj = resultMsg;
            // The position is passed through unchanged, so the caller's index must still match the
            // coupon list when the reply arrives.
            msg.arg1 = this.position;
            this.activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
