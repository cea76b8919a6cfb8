/*
 * Background thread that submits the company entry: it sends the entry id, the current user id,
 * two caller-supplied strings and four license and id-card fields read from the activity, then
 * reports the outcome. On code 100 the parsed ApplyResultModel is stored and a message tagged 1 is
 * posted; any other code posts an error message instead.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;

class SubmitCompanyThread extends Thread {
    final ApplyCompanyActivity activity;
    final String firstArg, secondArg;

     SubmitCompanyThread(ApplyCompanyActivity activity, String firstArg, String secondArg){
        this.activity=activity;
        this.firstArg=firstArg;
        this.secondArg=secondArg;
    }

    @Override
    public void run() {
        super.run();
        // Activity fields are read when run executes, not when the thread is built, so they must
        // be set before start is called.
        String str= JobTypeApi.submitCompany(activity.companyEntryId,UserSession.getUserId(activity.getPageContext()),firstArg,secondArg,activity.businessLicense,activity.openAccountLicense,activity.idCardFront,activity.idCardBack);
        int code= ResponseCodeParser.getResponseCode(str);
        String msg= ResponseParser.parseMessage(str);
        if(100==code){
            activity.applyResult= JsonParseUtils.parseModel(ApplyResultModel.class,str);
            ResponseParser.sendHandlerMessage(activity.getHandler(),1,code,msg);
        }else{
            ResponseParser.sendErrorMessage(activity.getHandler(),code,msg);
        }
    }
}
