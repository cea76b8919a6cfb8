/*
 * Submits a brand entry application off the UI thread. It passes the two inputs given to its
 * constructor, plus the entry id and image fields read directly from ApplyBrandActivity and the
 * session user id, to JobTypeApi.applyBrandEntry. A response code of 100 stores the parsed
 * ApplyResultModel on the activity and sends handler message 1; any other code goes through
 * sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;

/**
 * 品牌入驻
 */
class BrandApplyThread extends Thread {
    final ApplyBrandActivity activity;
    final String inputName;
    final String inputPhone;

    BrandApplyThread(ApplyBrandActivity activity, String inputName, String inputPhone) {
        this.activity = activity;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
    }

    @Override
    public void run() {
        super.run();
        String result = JobTypeApi.applyBrandEntry(activity.brandEntryId, UserSession.getUserId(activity.getPageContext()),
                inputName, inputPhone, activity.businessLicense, activity.openAccountLicense,
                activity.productionLicense, activity.trademarkLicense, activity.idCardFront,
                activity.idCardBack);
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (100 == code) {
            // applyResult is assigned before the message is sent, so the activity can read it when
            // it handles what 1.
            activity.applyResult = JsonParseUtils.parseModel(ApplyResultModel.class, result);
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }

    }
}
