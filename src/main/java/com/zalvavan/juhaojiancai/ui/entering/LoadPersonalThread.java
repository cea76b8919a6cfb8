/*
 * Background thread that fetches the personal entry for activity.entryId, stores the parsed
 * EnteringPersonalModel on code 100, and posts the code and message to the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.EnteringPersonalModel;

class LoadPersonalThread extends Thread {
    final ApplyPersonalActivity activity;
    LoadPersonalThread(ApplyPersonalActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        super.run();
        String str= JobTypeApi.getPersonalDetail(activity.entryId);
        int code= ResponseCodeParser.getResponseCode(str);
        if(100==code){
            activity.personalModel= JsonParseUtils.parseModel(EnteringPersonalModel.class,str);
        }
        // The 0 sent here differs from the 1 SubmitPersonalThread sends to the same handler,
        // keeping load and submit replies apart.
        ResponseParser.sendHandlerMessage(activity.getHandler(),0,code,ResponseParser.parseMessage(str));
    }
}
