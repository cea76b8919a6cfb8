/*
 * Saves changes to the address named by addressId on a worker thread and reports back to
 * UserAddressAddActivity. It works like the add task but calls AddressApi.editAddress, whose
 * argument order differs: the region ids come before the detail text and the default flag goes
 * last. Success (code 100) posts what 2 with the server message, which the activity treats like an
 * add: toast, RESULT_OK, finish; other codes go to ResponseParser.sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;

class AddressEditTask implements Runnable {
    final UserAddressAddActivity activity;
    final String addressId;
    final String token;
    final String consignee;
    final String telphone;
    final String detail;

    AddressEditTask(UserAddressAddActivity activity, String addressId, String token, String consignee, String telphone, String detail) {
        this.activity = activity;
        this.addressId = addressId;
        this.token = token;
        this.consignee = consignee;
        this.telphone = telphone;
        this.detail = detail;
    }

    @Override
    public void run() {
        String result = AddressApi.editAddress(addressId, token, consignee, telphone, activity.provinceId,
                activity.cityId, activity.districtId, detail,
                activity.isDefault);
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (code == 100) {
            Message message = activity.getNewHandlerMessage();
            message.what = 2;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
