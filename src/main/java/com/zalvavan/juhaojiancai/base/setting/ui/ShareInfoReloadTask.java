/*
 * Background job that fetches share data for the about screen with the user id and the argument
 * "1". On code 100 it stores the parsed ShareModel in activity.shareModel and signals what 1. Any
 * other code posts nothing.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.base.setting.model.ShareModel;
import com.zalvavan.juhaojiancai.common.UserSession;

class ShareInfoReloadTask implements Runnable{
    final AboutUsActivity activity;
    ShareInfoReloadTask(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String resultShare = SystemApi.shareAddress(UserSession.getUserId(activity.getPageContext()), "1");
        int codeShare = ResponseCodeParser.getResponseCode(resultShare);
        if (codeShare == 100) {
            // The field is set before the message is sent, so the handler reads the new model.
            activity.shareModel = JsonParseUtils.parseModel("code", "result", ShareModel.class, resultShare, true);
            activity.sendHandlerMessage(1);
        }
    }
}
