/*
 * Sends one address save request with the consignee, phone, detail text and the id of the given
 * address model, plus the province, city and district ids read from the activity. The response
 * code decides the reply: code 100 posts a message back through the activity's handler, and any
 * other code goes to the shared error helper.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;

class AddressSaveTask implements Runnable {
    final UserAddressAddActivity activity;
    final String userId, consignee, telephone, address;
    final ShopsDefaultAddressInfoModel addressModel;

    AddressSaveTask(UserAddressAddActivity activity, String userId, String consignee, String telephone, ShopsDefaultAddressInfoModel addressModel, String address) {
        this.activity = activity;
        this.userId = userId;
        this.consignee = consignee;
        this.telephone = telephone;
        this.addressModel = addressModel;
        this.address = address;
    }

    @Override
    public void run() {
        // The region ids are read from the activity here rather than passed in, so they reflect
        // its fields when the task runs. addressModel must not be null, since its id is taken
        // here.
        String json = OrderApi.saveAddress(userId, consignee, telephone, addressModel.getId(),activity.provinceId, activity.cityId, activity.districtId, address);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            Message m = activity.getNewHandlerMessage();
            m.what = 5;
            m.obj = msg;
            activity.sendHandlerMessage(m);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
