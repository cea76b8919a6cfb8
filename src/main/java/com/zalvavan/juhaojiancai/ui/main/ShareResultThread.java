/*
 * Reports a finished share for the current user on a background thread. It then hands the outcome
 * to the share activity's handler. A response code of 100 goes out as a what-1 message carrying
 * the code and the parsed message text. Any other code goes through ResponseParser's error path.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;

class ShareResultThread extends Thread {

    final MainShareActivity activity;

    ShareResultThread(MainShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // This is a blocking request, which is why it runs inside this Thread rather than on the
        // UI thread.
        String result = ApiRequestBuilder.submitShareResult(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
