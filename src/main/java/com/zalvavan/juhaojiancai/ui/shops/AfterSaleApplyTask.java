/*
 * Runs on a worker thread to submit an after-sale request through OrderApi.applyAfterSale, sending
 * the three constructor strings, the fixed type "2" and the activity's images list, then reports
 * back to the activity's handler. A response code of 100 counts as success; any other code goes to
 * ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AfterSaleApplyTask implements Runnable {
    final ShopsApplyForAfterSaleActivity activity;
    final String first, second, third;

    AfterSaleApplyTask(ShopsApplyForAfterSaleActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // images is read when run executes, not when the task is built, so the list as it stands
        // at that moment is what gets sent.
        String result = OrderApi.applyAfterSale(first, second, third, "2", activity.images);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        // On success the handler gets what 10 with the server message as obj.
        if (100 == responceCode) {
            Message message = activity.getNewHandlerMessage();
            message.what = 10;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
