/*
 * Fetches the worker's construction info on a worker thread. On code 100 it stores the model in
 * the activity's workerInfo, and it always posts what 0 with the response code and an empty
 * message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.WorkerInfoModel;

/**
 * //功能：加载工人信息线程
 */
class LoadWorkerInfoRunnable implements Runnable {
    final UserWorkerInfoActivity activity;

    LoadWorkerInfoRunnable(UserWorkerInfoActivity userWorkerInfoActivity) {
        this.activity = userWorkerInfoActivity;
    }

    @Override
    public void run() {
        String json = UserApi2.getUserConstructionInfo(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        if (100 == code) {
            activity.workerInfo = com.albetia.hhbaseutils.JsonParseUtils.parseModel(WorkerInfoModel.class, json);
        }
        // UserWorkerInfoActivity maps 100 to a filled page, 101 to the no-data state and any other
        // code to the failed state.
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
