/*
 * Loads the job types used by the worker list's type popup and reports to the activity's handler
 * with message 1.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.JobTypeApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

/**
 * 加载数据
 */
class JobTypeLoadTask implements Runnable {
    final UserFindWorkerListActivity activity;

    JobTypeLoadTask(UserFindWorkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = JobTypeApi.getJobTypeList();
        int code = ResponseCodeParser.getResponseCode(json);
        // jobTypes is replaced only on code 100. The server message is passed along in every case
        // so a failure can still be shown.
        if (100 == code) {
            activity.jobTypes = JsonParseUtils.parseList(JobTypeListModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, ResponseParser.parseMessage(json));
    }
}
