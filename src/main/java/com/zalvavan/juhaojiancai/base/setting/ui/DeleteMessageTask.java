/*
 * Background job that marks one message as read. It sends the user id and a message id to
 * SystemApi.editMessageState, parses the reply code and text, and posts the result to the list
 * screen's handler. UserSystemMessageListActivity.markMessageRead shows a progress dialog and then
 * starts it on a new thread.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class DeleteMessageTask implements Runnable{
    final UserSystemMessageListActivity activity;
    final String token;
    final int position;

    DeleteMessageTask(UserSystemMessageListActivity activity, String token, int position) {
        this.activity = activity;
        this.token = token;
        this.position = position;
    }

    @Override
    public void run() {
        String resultStr = SystemApi.editMessageState(UserSession.getUserId(activity.getPageContext()), this.token);
        int code = ResponseCodeParser.getResponseCode(resultStr);
        String msg = ResponseParser.parseMessage(resultStr);
        // Code 100 means success. The what value 3 is the handler case that marks the row at this
        // position as read. Other codes go through sendErrorMessage.
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 3, position, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
