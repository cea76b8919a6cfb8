/*
 * Fetches the current user's default address, parses it into the activity on success and then
 * notifies the activity's handler.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.UserDefaultAdressModel;

/**
 * 加载默认地址
 */
class DefaultAddressLoadTask implements Runnable {
    final UserWorkPlaceOrderActivity activity;

    DefaultAddressLoadTask(UserWorkPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getDefaultAddress(UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        // Only code 100 replaces defaultAddress. On any other code the field keeps whatever it
        // held before.
        if (100 == code) {
            activity.defaultAddress = JsonParseUtils.parseModel(UserDefaultAdressModel.class, json);
        }
        // Message 2 is sent for every outcome and carries the raw code, so the handler has to
        // check the code itself.
        ResponseParser.sendHandlerMessage(activity.getHandler(), 2, code, "");
    }
}
