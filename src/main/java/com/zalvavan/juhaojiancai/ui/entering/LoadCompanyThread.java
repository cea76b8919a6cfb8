/*
 * Background thread that fetches company entry details for activity.companyEntryId and, on code
 * 100, stores them parsed as an EnteringBrandModel; the code and message are posted to the handler
 * either way.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.EnteringBrandModel;

class LoadCompanyThread extends Thread {
    final  ApplyCompanyActivity activity;
    LoadCompanyThread(ApplyCompanyActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        super.run();
        String str= JobTypeApi.getCompanyDetail(activity.companyEntryId);
        int code= ResponseCodeParser.getResponseCode(str);
        if(100==code){
            activity.entryModel= JsonParseUtils.parseModel(EnteringBrandModel.class,str);
        }
        // The 0 here tells this reply apart from SubmitCompanyThread's, which sends 1 to the same
        // handler.
        ResponseParser.sendHandlerMessage(activity.getHandler(),0,code,ResponseParser.parseMessage(str));
    }
}
