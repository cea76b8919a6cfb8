/*
 * Worker task that sends the three strings and the params map to OrderApi.addComment; code 100
 * posts what 0 carrying the server text, any other code goes to sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

import java.util.Map;

class ShopsCommentSubmitTask implements Runnable {
    final ShopsAddCommentActivity activity;
    final String first, second, third;
    /**
     * The task holds the caller's map object itself, so entries changed before run executes are
     * what get submitted.
     */
    final Map params;

    ShopsCommentSubmitTask(ShopsAddCommentActivity activity, String first, String second, String third, Map params) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.params = params;
    }

    @Override
    public void run() {
        String result = OrderApi.addComment(first, second, third, params);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (100 == responceCode) {
            Message message = activity.getNewHandlerMessage();
            // what 0 is the success signal for ShopsAddCommentActivity's handler, with the server
            // message as obj.
            message.what = 0;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
