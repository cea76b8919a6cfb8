/*
 * Loads one page of worker listings, filtered by the activity's page, worker type and category,
 * and stores that page in the activity for the handler to use.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.construction.WorkerListModel;

/**
 * 加载列表数据
 */
class FindWorkerListLoadTask implements Runnable {
    final UserFindWorkerListActivity activity;

    FindWorkerListLoadTask(UserFindWorkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getConstructionExtendList(activity.page + "", activity.workerType, activity.category);
        int code = ResponseCodeParser.getResponseCode(json);
        // The list is parsed without checking the code. pageSize is 0 when parsing yields null,
        // and 20 for a 20-item page.
        activity.pendingWorkers = JsonParseUtils.parseList(WorkerListModel.class, json);
        activity.pageSize = null == activity.pendingWorkers ? 0 : activity.pendingWorkers.size();
        // Message 0 carries the raw response code whatever it is.
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
