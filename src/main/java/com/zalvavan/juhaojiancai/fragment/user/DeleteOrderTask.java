/*
 * Background job that deletes one construction order on the server and reports the result to the
 * fragment's handler; deleteOrder starts it on its own worker thread.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class DeleteOrderTask implements Runnable {
    final UserWorkerOrderFragment fragment;
    final int position;

    DeleteOrderTask(UserWorkerOrderFragment userWorkerOrderFragment, int i) {
        this.fragment = userWorkerOrderFragment;
        this.position = i;
    }

    @Override
    public void run() {
        // The order id is looked up by position when the job runs, so that position must still be
        // a valid index into the fragment's list.
        String result = UserApi2.deleteConstructionOrder(fragment.getData().get(position).getConstruction_order_id());
        int code = ResponseCodeParser.getResponseCode(result);
        String msg = ResponseParser.parseMessage(result);
        // Code 100 means success; message 0 carries the position, which processHandlerMsg uses to
        // drop that row.
        if (100 == code) {
            ResponseParser.sendHandlerMessage(fragment.getHandler(), 0, position, msg);
        } else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }
}
