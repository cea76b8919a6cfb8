/*
 * Removes a merchant from the user's collection on a worker thread and reports back through the
 * activity's handler. On code 100 it posts what 0 with the list position as arg1 instead of the
 * code; otherwise it posts an error message with the response code.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.UserMerchantCollectModel;

class CancelMerchantCollectRunnable implements Runnable{
    final UserMerchantCollectListActivity activity;
    final int position;

    CancelMerchantCollectRunnable(UserMerchantCollectListActivity userMerchantCollectListActivity, int position) {
        this.activity = userMerchantCollectListActivity;
        this.position = position;
    }

    @Override
    public void run() {
        // The merchant id is read from the activity's data at position when run executes, so that
        // item must still be there, and the cast requires it to be a UserMerchantCollectModel.
        String json = OrderApi.cancelMerchantCollect(
                UserSession.getUserId(activity.getPageContext()), ((UserMerchantCollectModel) activity.getData().get(position)).getMerchant_id());
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if(100 == code){
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, position, msg);
        }else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
