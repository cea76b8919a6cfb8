/*
 * Asks the server to empty the user's system messages on a worker thread, then reports back
 * through the activity's handler. Code 100 sends a what=2 message carrying the server text; any
 * other code goes through the shared error path. The token passed in by clearAllNews is the
 * session user id.
 */
package com.zalvavan.juhaojiancai.ui.news;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class ClearAllNewsTask implements Runnable {
    final SystemNewsListActivity activity;
    final String token;

    ClearAllNewsTask(SystemNewsListActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        String result = SystemApi.emptyMessages(this.token);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        String resultMsg = ResponseParser.parseMessage(result);
        if(resultCode == 100) {
            Message msg = this.activity.getHandler().obtainMessage();
            msg.what = 2;
            msg.arg1 = resultCode;
            msg.obj = resultMsg;
            this.activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
