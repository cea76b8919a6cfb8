/*
 * Deletes one system message on the server from a worker thread and reports the outcome to the
 * news activity's handler. On code 100 it sends what=1 with the data index in arg2 so the activity
 * removes that row; other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.news;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class DeleteNewsTask implements Runnable {
    final SystemNewsListActivity activity;
    final String infoId;
    final String token;
    final int position;

    DeleteNewsTask(SystemNewsListActivity activity, String infoId, String token, int position) {
        this.activity = activity;
        this.infoId = infoId;
        this.token = token;
        this.position = position;
    }

    @Override
    public void run() {
        String result = SystemApi.deleteMessage(this.infoId, this.token);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        String resultMsg = ResponseParser.parseMessage(result);
        if(resultCode == 100) {
            Message msg = this.activity.getHandler().obtainMessage();
            msg.what = 1;
            msg.arg1 = resultCode;
            // arg2 is the index captured when the dialog was confirmed; it is not re-checked
            // against the list here.
            msg.arg2 = this.position;
            msg.obj = resultMsg;
            this.activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
