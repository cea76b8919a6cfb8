/*
 * Background thread that fetches main info for the current user, stores the parsed
 * EnteringMainModel on code 100, and posts the code and message to the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.entering.EnteringMainModel;

class LoadMainThread extends Thread {
    final EnteringMainActivity activity;

    LoadMainThread(EnteringMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The user id is read from UserSession with the activity's page context at run time, not
        // when the thread is built.
        String str = JobTypeApi.getMainInfo(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(str);
        if (100 == code) {
            activity.mainModel = JsonParseUtils.parseModel(EnteringMainModel.class, str);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, ResponseParser.parseMessage(str));
    }
}
