/*
 * Marks one address as the user's default on the server, then reports back. Code 100 posts what 3
 * with the list position in arg2 and the server message, so the activity can update that row, and
 * any other code goes to the error helper.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class SetDefaultAddressTask implements Runnable {
    final UserAddressListActivity activity;
    /**
     * The ids are captured at construction, unlike in the delete task, so later changes to the
     * list do not affect this request.
     */
    final String userId, addressId;
    final int position;

    SetDefaultAddressTask(UserAddressListActivity activity, String userId, String addressId, int position) {
        this.activity = activity;
        this.userId = userId;
        this.addressId = addressId;
        this.position = position;
    }

    @Override
    public void run() {
        String json = AddressApi.setDefaultAddress(userId, addressId);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            Message m = activity.getNewHandlerMessage();
            m.what = 3;
            m.arg2 = position;
            m.obj = msg;
            activity.sendHandlerMessage(m);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
