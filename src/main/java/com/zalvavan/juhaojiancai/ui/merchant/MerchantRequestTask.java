/*
 * Background task that sends the merchant request for the given token and merchant id and returns
 * the server's message text to the activity. Code 100 posts message 10 with the text in obj; any
 * other code passes the same text to ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class MerchantRequestTask implements Runnable {
    final ShopsMerchantInfoActivity activity;
    final String token;
    final String merchantId;

    MerchantRequestTask(ShopsMerchantInfoActivity activity, String token, String merchantId) {
        this.activity = activity;
        this.token = token;
        this.merchantId = merchantId;
    }

    @Override
    public void run() {
        String json = OrderApi.merchantRequest(token, merchantId);

        int code = ResponseCodeParser.getResponseCode(json);
        // The text is parsed once, before branching, because both outcomes pass it on.
        String msg = ResponseParser.parseMessage(json);
        Message obtainMessage;
        if (100 == code) {
            obtainMessage = activity.getNewHandlerMessage();
            obtainMessage.what = 10;
            obtainMessage.obj = msg;
            activity.sendHandlerMessage(obtainMessage);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
