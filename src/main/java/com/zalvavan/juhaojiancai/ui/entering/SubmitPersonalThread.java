/*
 * Background thread that submits the personal entry with the entry id, the current user id, two
 * caller-supplied strings, and the activity's deleted ids, license and id-card fields and gallery
 * list. On code 100 it stores the ApplyResultModel and posts a message tagged 1; other codes go
 * out through sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;

class SubmitPersonalThread extends Thread {
    final ApplyPersonalActivity activity;
    final String firstArg, secondArg;

    SubmitPersonalThread(ApplyPersonalActivity activity, String firstArg, String secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        super.run();
        String str = JobTypeApi.submitPersonal(activity.entryId, UserSession.getUserId(activity.getPageContext()), firstArg, secondArg, activity.deletedIds, activity.businessLicense, activity.idCardFront, activity.idCardBack, activity.galleryList);
        int code = ResponseCodeParser.getResponseCode(str);
        // The message is parsed before the branch so both the success and the error path carry the
        // parsed response message.
        String msg = ResponseParser.parseMessage(str);
        if (100 == code) {
            activity.applyResult = JsonParseUtils.parseModel(ApplyResultModel.class, str);
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
