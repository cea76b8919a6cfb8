/*
 * Fetches one address by id on a worker thread for the edit screen. It stores the parsed model in
 * the activity's addressModel before posting what 3, so the handler can fill the form from it. The
 * raw response code rides in arg1, where the activity reads 100 as loaded, -1 as failed and
 * anything else as no data.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;

class AddressListLoader implements Runnable {
    final UserAddressAddActivity activity;
    final String addressId;

    AddressListLoader(UserAddressAddActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public void run() {
        String result = AddressApi.getAddressInfo(addressId);
        int code = ResponseCodeParser.getResponseCode(result);
        activity.addressModel = JsonParseUtils.parseModel(UserAddressListModel.class, result);
        Message msg = activity.getNewHandlerMessage();
        msg.what = 3;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
