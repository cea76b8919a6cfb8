/*
 * Sends a delete request for the given value on a worker thread. It uses the goods collection API
 * when the activity's listType is 1 and the track history API for any other type. Code 100 posts
 * what 1 with the code; any other code posts an error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class LoadGoodsListRunnable implements Runnable {
    final UserGoodsCollectListActivity activity;
    final String value;

    LoadGoodsListRunnable(UserGoodsCollectListActivity userGoodsCollectListActivity, String value) {
        this.activity = userGoodsCollectListActivity;
        this.value = value;
    }

    @Override
    public void run() {
        String values;
        if (activity.listType == 1) {
            values = UserApi2.deleteGoodsCollection(UserSession.getUserId(activity.getPageContext()), value);
        } else {
            values = UserApi2.deleteTracks(UserSession.getUserId(activity.getPageContext()), value);
        }
        int code = ResponseCodeParser.getResponseCode(values);
        String msg = ResponseParser.parseMessage(values);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
