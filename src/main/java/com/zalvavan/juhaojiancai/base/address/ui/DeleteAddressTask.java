/*
 * Deletes the address at a list position on the server and reports back through the activity's
 * handler. Code 100 posts what 2 with the position and the server message, and any other code goes
 * to the error helper.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class DeleteAddressTask implements Runnable {
    final UserAddressListActivity activity;
    final int position;

    DeleteAddressTask(UserAddressListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The address id is looked up when the task runs, so the activity's data must still hold
        // this position at that moment.
        String json = AddressApi.deleteAddress(((UserAddressListModel) activity.getData().get(position)).getAddress_id());
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            Message m = activity.getNewHandlerMessage();
            m.what = 2;
            m.arg2 = position;
            m.obj = msg;
            activity.sendHandlerMessage(m);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
