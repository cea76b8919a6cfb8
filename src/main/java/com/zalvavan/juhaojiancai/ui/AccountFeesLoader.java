/*
 * Runs off the main thread to fetch the user's fees and, only on code 100, stores the parsed model
 * on the payment screen. It then posts message 0 with the code in arg1 whatever the outcome, so
 * the screen's handler also sees failures while accountUserFees keeps its earlier value.
 */
package com.zalvavan.juhaojiancai.ui;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.model.construction.AccountUserFeesModel;

class AccountFeesLoader implements Runnable {

    final PayActivity activity;
    final String userId;

    AccountFeesLoader(PayActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String json = UserApi2.getUserFees(userId);
        int code = ResponseCodeParser.getResponseCode(json);
        if (100 == code) {
            activity.accountUserFees = JsonParseUtils.parseModel(AccountUserFeesModel.class, json);
        }
        Message msg = activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
