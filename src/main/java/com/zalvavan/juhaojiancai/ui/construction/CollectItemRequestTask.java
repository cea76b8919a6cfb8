/*
 * Sends the request that removes one collected construction team for the current user and reports
 * the result to the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 刪除收藏
 */
class CollectItemRequestTask implements Runnable {
    final int position;
    final UserConstructionCollectListActivity activity;

    CollectItemRequestTask(UserConstructionCollectListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The item is read from the activity's data at position, so position must be a valid index
        // into that list. The last argument is the fixed string "1".
        String json = UserApi2.editConstructionCollection(UserSession.getUserId(activity.getPageContext()), activity.getData().get(position).getConstruction_id(), "1");
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        // Codes 100 and 103 both count as success and post message 0 with the position so the
        // handler can find the row. Any other code goes to the error path with the server message.
        if (100 == code || 103 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, position, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
