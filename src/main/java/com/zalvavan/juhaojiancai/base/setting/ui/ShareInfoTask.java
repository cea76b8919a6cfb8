/*
 * Background job that fetches share data for the about screen with the user id and "1". On code
 * 100 it stores the parsed ShareModel in the activity and sends a fresh message with what 0. Other
 * codes post nothing.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.base.setting.model.ShareModel;
import com.zalvavan.juhaojiancai.common.UserSession;

class ShareInfoTask implements Runnable{
    final AboutUsActivity activity;
    ShareInfoTask(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultShare = SystemApi.shareAddress(UserSession.getUserId(activity.getPageContext()), "1");
        int codeShare = ResponseCodeParser.getResponseCode(resultShare);
        if (codeShare == 100) {
            // Parsing reads the "code" and "result" keys of the reply. The model is stored before
            // the message is sent, so the what 0 handler sees the fresh value.
            activity.shareModel = JsonParseUtils.parseModel("code", "result", ShareModel.class, resultShare, true);
            Message msg = activity.getNewHandlerMessage();
            msg.what = 0;
            activity.sendHandlerMessage(msg);
        }
    }
}
