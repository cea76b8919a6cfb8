/*
 * Background job that sends a new state for one construction order to the server. On success it
 * posts message 1 with the row position so the fragment can patch that row; on failure it posts an
 * error message.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class OrderStateUpdateTask implements Runnable {

    final UserWorkerOrderFragment fragment;
    final String orderId;
    final String state;
    final int position;

    OrderStateUpdateTask(UserWorkerOrderFragment userWorkerOrderFragment, String str, String str2, int i) {
        this.fragment = userWorkerOrderFragment;
        this.orderId = str;
        this.state = str2;
        this.position = i;
    }

    @Override
    public void run() {
        String result = UserApi2.editConstructionOrder(this.orderId, this.state);
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        // On code 100, a requested state of "2" is reported as 2 and any other state as 1. The
        // fragment turns 2 into local state "4" and 1 into "5".
        if (100 == code) {
            if (this.state.equals("2")) {
                ResponseParser.sendHandlerMessage(fragment.getHandler(), 1, this.position, 2, msg);
            } else {
                ResponseParser.sendHandlerMessage(fragment.getHandler(), 1, this.position, 1, msg);
            }
        } else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }

}
