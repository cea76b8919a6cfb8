/*
 * Background thread that submits the construction entry with the entry id, the current user id,
 * two caller-supplied strings and the activity's sex, work type, region and id-card fields. On
 * code 100 it stores the ApplyResultModel and posts a message tagged 0; any other code goes out
 * through sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;

class SubmitConstructionThread extends Thread {
    final ApplyConstructionActivity activity;
    final String firstArg, secondArg;
      SubmitConstructionThread(ApplyConstructionActivity activity, String firstArg, String secondArg){
        this.activity=activity;
          this.firstArg=firstArg;
          this.secondArg=secondArg;
     }

    @Override
    public void run() {
        super.run();
        // All activity fields, including the sex code set by ConstructionTypeCheckedListener, are
        // read when run executes, not when the thread is built.
        String str= JobTypeApi.submitConstruction(activity.constructionId,UserSession.getUserId(activity.getPageContext()),firstArg,secondArg,
                activity.sex,activity.workTypeId,activity.provinceId,activity.cityId,activity.districtId,activity.idCardFace,activity.idCardBack);
        int code= ResponseCodeParser.getResponseCode(str);
        String message= ResponseParser.parseMessage(str);
        if(100==code){
            activity.applyResult= JsonParseUtils.parseModel(ApplyResultModel.class,str);
            ResponseParser.sendHandlerMessage(activity.getHandler(),0,code,message);
        }else{
            ResponseParser.sendErrorMessage(activity.getHandler(),code,message);
        }
    }
}
