/*
 * Marks a tapped message as read on the server from its own thread. It reads the message id from
 * the activity's list at the given index and calls the API with the session user id. On code 100
 * it sends what=0 with the index in arg2, so the activity flags that row and opens its target.
 */
package com.zalvavan.juhaojiancai.ui.news;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.news.SystemNewsModel;

class MarkNewsReadThread extends Thread {
    final SystemNewsListActivity activity;
    final int position;

    MarkNewsReadThread(SystemNewsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        String infoId = ((SystemNewsModel)this.activity.getData().get(this.position)).getInfo_id();
        String userId = UserSession.getUserId(this.activity.getPageContext());
        String result = SystemApi.editMessageState(userId, infoId);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        if(100 == resultCode) {
            Message msg = this.activity.getHandler().obtainMessage();
            msg.what = 0;
            msg.arg1 = resultCode;
            msg.arg2 = this.position;
            msg.obj = ResponseParser.parseMessage(result);
            this.activity.sendHandlerMessage(msg);
        } else {
            // On failure a fixed string resource is sent instead of the server text, so the user
            // sees a generic error.
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, this.activity.getString(2131755398));
        }

    }
}
