/*
 * Background job that asks the server to empty the user's messages, reads the response code and
 * text, and reports the outcome to the activity's handler.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class SystemMessageDetailTask implements Runnable {
    final UserSystemMessageListActivity activity;
    final String userId;

    SystemMessageDetailTask(UserSystemMessageListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String result = SystemApi.emptyMessages(userId);
        int code = ResponseCodeParser.getResponseCode(result);
        String message = ResponseParser.parseMessage(result);
        // Only code 100 posts a what=2 message carrying the code and the server text. Every other
        // code goes through the shared error sender instead.
        if (code == 100) {
            // obtainMessage takes a pooled Message already targeted at the activity's handler,
            // ready to fill and send.
            Message msg = activity.getHandler().obtainMessage();
            msg.what = 2;
            msg.arg1 = code;
            msg.obj = message;
            activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, message);
        }
    }
}
