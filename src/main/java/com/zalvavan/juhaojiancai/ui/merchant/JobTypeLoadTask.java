/*
 * Background task that fetches the job type list and hands the result to ShopsNearByListActivity
 * through its handler. On success it writes the parsed list into the activity's jobTypes field
 * before posting message 0, so the handler can read that list.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

class JobTypeLoadTask implements Runnable {
    final ShopsNearByListActivity activity;

    JobTypeLoadTask(ShopsNearByListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = JobTypeApi.getJobTypeList();
        // 解析
        int code = ResponseCodeParser.getResponseCode(json);
        // Code 100 is the only success value here; any other code goes out as an error message
        // carrying the text parsed from the response.
        if (100 == code) {
            activity.jobTypes = JsonParseUtils.parseList(JobTypeListModel.class, json);
            activity.sendHandlerMessage(0);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, ResponseParser.parseMessage(json));
        }
    }
}
