/*
 * Background thread that loads the job type list, stores it on the JobTypeListActivity on code
 * 100, and posts the code and message to the handler.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

class LoadJobTypeThread extends Thread {
    final  JobTypeListActivity activity;
    LoadJobTypeThread(JobTypeListActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        super.run();
        String str= JobTypeApi.getJobTypeList();
        int code= ResponseCodeParser.getResponseCode(str);
        if(100==code){
            // JobTypeItemClickListener later indexes this list by row; on other codes it keeps its
            // old value.
            activity.jobTypes= JsonParseUtils.parseList(JobTypeListModel.class,str);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(),0,code,ResponseParser.parseMessage(str));
    }
}
