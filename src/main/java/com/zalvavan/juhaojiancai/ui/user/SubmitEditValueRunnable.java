/*
 * Submits one edited user field on a worker thread, with the activity's pendingAction choosing the
 * edit type. On code 100 it stores result.edit_value from the response in the activity's
 * uploadValue and posts what 9; otherwise it posts an error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * //功能：提交编辑值线程
 */
class SubmitEditValueRunnable implements Runnable {
    final UserInfoActivity activity;
    final String value;

    SubmitEditValueRunnable(UserInfoActivity userInfoActivity, String value) {
        this.activity = userInfoActivity;
        this.value = value;
    }

    @Override
    public void run() {
        String json = "";
        // pendingAction must be non-null here. Type "0" sends value as both of the last two
        // arguments; any other type sends it once, followed by an empty string.
        if(activity.pendingAction.equals("0")){
            json = UserApi2.editUserInfo(activity.pendingAction, UserSession.getUserId(activity.getPageContext()), value, value);
        }else{
            json = UserApi2.editUserInfo(activity.pendingAction, UserSession.getUserId(activity.getPageContext()), value, "");
        }
        int code = ResponseCodeParser.getResponseCode(json);
        if (code == 100) {
            // This is stored before the message is posted, so the handler can already read it.
            activity.uploadValue = ResponseCodeParser.getChildValue(json, "result", "edit_value");
            ResponseParser.sendHandlerMessage(activity.getHandler(), 9, ResponseCodeParser.getResponseCode(json), ResponseParser.parseMessage(json));
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), ResponseCodeParser.getResponseCode(json), ResponseParser.parseMessage(json));
        }
    }
}
