/*
 * Background job that sends feedback. It reads the activity's contact, type and image list fields
 * and posts them, with the text and user id, through SystemApi.addFeedback. It hands the reply to
 * the activity's handler as a message with what 0 and the code in arg1.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import com.zalvavan.juhaojiancai.common.ResponseParser;
import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.common.UserSession;

class FeedbackSubmitTask implements Runnable{
    final FeedbackActivity activity;
    final String content;
    FeedbackSubmitTask(FeedbackActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        String userId = UserSession.getUserId(activity.getPageContext());
        String resultStr = SystemApi.addFeedback(this.content, activity.contact, activity.feedbackType, userId, activity.imageList);
        int code = ResponseCodeParser.getResponseCode(resultStr);

        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = code;
        // A code of -1 leaves obj null, so the handler must check arg1 before it reads the text.
        if (code != -1) {
            msg.obj = ResponseParser.parseMessage(resultStr);
        }
        activity.sendHandlerMessage(msg);
    }
}
