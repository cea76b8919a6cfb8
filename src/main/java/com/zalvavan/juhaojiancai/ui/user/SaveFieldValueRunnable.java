/*
 * Saves one bound field for the current user on a worker thread, sending the activity's bindType
 * together with the given value. Code 100 posts what 5 with the code and server message; other
 * codes post an error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * //功能：保存字段线程
 */
class SaveFieldValueRunnable implements Runnable {
    final UserInfoActivity activity;
    final String value;

    SaveFieldValueRunnable(UserInfoActivity userInfoActivity, String value) {
        this.activity = userInfoActivity;
        this.value = value;
    }

    @Override
    public void run() {
        String json = UserApi2.singleBind(UserSession.getUserId(activity.getPageContext()), activity.bindType, value);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 5, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
