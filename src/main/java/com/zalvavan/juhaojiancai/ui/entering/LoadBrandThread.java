/*
 * Background thread that fetches brand entry details for activity.brandEntryId, stores the parsed
 * EnteringBrandModel on the activity when the response code is 100, and then posts the code and
 * message to the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.EnteringBrandModel;

class LoadBrandThread extends Thread {
    final  ApplyBrandActivity activity;
    LoadBrandThread(ApplyBrandActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        super.run();
        String str= JobTypeApi.getBrandDetail(activity.brandEntryId);
        int code= ResponseCodeParser.getResponseCode(str);
        // On any other code entryModel keeps whatever value it already had.
        if(100==code){
            activity.entryModel= JsonParseUtils.parseModel(EnteringBrandModel.class,str);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(),0,code,ResponseParser.parseMessage(str));
    }
}
