/*
 * Worker task that submits a construction-order comment via UserApi2.commentConstructionOrder with
 * activity.constructionOrderId, the two strings and activity.galleryList; code 100 posts what 0
 * with the code and server message, other codes go to sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class WorkerCommentSubmitTask implements Runnable {
    final WorkerAddCommentActivity activity;
    final String first, second;

    WorkerCommentSubmitTask(WorkerAddCommentActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // The order id and gallery are read when run executes, so they must be set on the activity
        // before the task starts.
        String result = UserApi2.commentConstructionOrder(activity.constructionOrderId, first, second, activity.galleryList);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (100 == responceCode) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, responceCode, msg);
        }else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
