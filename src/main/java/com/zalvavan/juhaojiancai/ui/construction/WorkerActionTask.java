/*
 * Changes the collection state of the shown construction team for the current user, using the
 * status given to the constructor, and reports through the handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 ** 收藏操作
 */
class WorkerActionTask implements Runnable {

    final String status;
    final UserWorkerPersonInfoActivity activity;

    WorkerActionTask(UserWorkerPersonInfoActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        // personalInfo must be loaded, since its construction id is read without a check.
        String json = UserApi2.editConstructionCollection(UserSession.getUserId(activity.getPageContext()), activity.personalInfo.getConstruction_id(), status);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        // Codes 100 and 103 both count as success and post message 1. Any other code goes to the
        // error path with the server message.
        if (100 == code || 103 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
