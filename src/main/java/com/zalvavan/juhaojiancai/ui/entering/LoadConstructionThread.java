/*
 * Background thread that fetches the construction entry for activity.constructionId, stores the
 * parsed EnteringConstructModel on code 100, and then posts the code and message to the activity's
 * handler.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.EnteringConstructModel;

 class LoadConstructionThread extends Thread {
    final  ApplyConstructionActivity activity;
     LoadConstructionThread( ApplyConstructionActivity activity){
        this.activity=activity;
     }

    @Override
    public void run() {
        super.run();
        String str= JobTypeApi.getConstructionDetail(activity.constructionId);
        int code= ResponseCodeParser.getResponseCode(str);
        if(100==code){
            activity.constructModel= JsonParseUtils.parseModel(EnteringConstructModel.class,str);
        }
        // It sends 1, while SubmitConstructionThread sends 0 to the same handler, so the two
        // replies stay distinct.
        ResponseParser.sendHandlerMessage(activity.getHandler(),1,code,ResponseParser.parseMessage(str));
    }
}
