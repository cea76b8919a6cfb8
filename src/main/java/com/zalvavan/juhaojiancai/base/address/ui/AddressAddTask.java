/*
 * Sends a new shipping address to the server on a worker thread and reports the outcome to
 * UserAddressAddActivity. The consignee, phone and detail come from the constructor, but the
 * default flag and the three region ids are read from the activity's fields when run starts. A
 * response code of 100 posts message what 0 carrying the server text; any other code goes to
 * ResponseParser.sendErrorMessage with the code and message.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;

class AddressAddTask implements Runnable {
    final UserAddressAddActivity activity;
    final String token;
    final String consignee;
    final String telphone;
    final String detail;

    AddressAddTask(UserAddressAddActivity activity, String token, String consignee, String telphone, String detail) {
        this.activity = activity;
        this.token = token;
        this.consignee = consignee;
        this.telphone = telphone;
        this.detail = detail;
    }

    @Override
    public void run() {
        String result = AddressApi.addAddress(token, consignee, telphone, detail, activity.isDefault,
                activity.provinceId, activity.cityId, activity.districtId);
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        if (code == 100) {
            Message message = activity.getNewHandlerMessage();
            message.what = 0;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
