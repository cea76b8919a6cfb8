/*
 * Background thread that fetches order counts for the logged-in user with type "2"; on code 100 it
 * parses them into activity.countModel and posts what 0, other codes go to sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.MerchantOrderCountModel;

class MerchantOrderCountThread extends Thread {
    final MerchantOrderListActivity activity;


    MerchantOrderCountThread(MerchantOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The user id comes from UserSession via the activity's page context, read at run time.
        String result = OrderApi.getOrderCount(UserSession.getUserId(activity.getPageContext()), "2");
        int responceCode = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (100 == responceCode) {
            // countModel is assigned before the message is sent, so the handler reads the new
            // counts; on failure the previous model is left in place.
            activity.countModel = JsonParseUtils.parseModel(MerchantOrderCountModel.class, result);
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, responceCode, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), responceCode, msg);
        }
    }
}
