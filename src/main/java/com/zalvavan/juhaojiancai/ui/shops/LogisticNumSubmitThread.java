/*
 * Background thread that submits the three logistic-number strings through
 * OrderApi.submitLogisticNum and reports to the activity's handler: code 100 posts what 0 with the
 * code and server message, any other code goes through sendErrorMessage. Launch it with start() so
 * the call runs off the calling thread.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class LogisticNumSubmitThread extends Thread {
    final ShopInputLogisticNumActivity activity;
    final String first, second, third;
    LogisticNumSubmitThread(ShopInputLogisticNumActivity activity,String first,String second,String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // The thread is built without a Runnable, so super.run() does nothing and the submit below
        // is all the work.
        super.run();
        String result = OrderApi.submitLogisticNum(first,second,third);
        int responceCode=ResponseCodeParser.getResponseCode(result);
        String msg=ResponseParser.parseMessage(result);
        if (100== responceCode) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, responceCode, msg);
        }else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
