package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 获取红包的任务。
 */
class FetchRedBagTask extends Thread {
    final PumpRedBagActivity activity;

    FetchRedBagTask(PumpRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String apiUrl = ApiRequestBuilder.getRedBag(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(apiUrl);
        String msg = ResponseParser.parseMessage(apiUrl);
        // Only code 100 counts as success. It stores the amount and the red type and id for the
        // dialog, then sends what 1 with the code.
        if (100 == code) {
            activity.pumpAmount = ResponseParser.parseMessage(apiUrl);
            activity.redBagStatus = ResponseCodeParser.getChildValue(apiUrl, "result", "red_type");
            activity.currentRedId = ResponseCodeParser.getChildValue(apiUrl, "result", "red_id");
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
