/*
 * Submits the trimmed text of the activity's content field as a user info edit on a worker thread,
 * passing "1" as the first argument and an empty last argument. Code 100 posts what 0 with the
 * code and server message; any other code posts an error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * //功能：编辑用户信息请求线程
 */
class EditInfoRequestRunnable implements Runnable {
    final UserEditInfoActivity activity;

    EditInfoRequestRunnable(UserEditInfoActivity userEditInfoActivity) {
        this.activity = userEditInfoActivity;
    }

    @Override
    public void run() {
        String json = UserApi2.editUserInfo("1", UserSession.getUserId(activity.getPageContext()),
                activity.contentEdit.getText().toString().trim(), "");
        int code = ResponseCodeParser.getResponseCode(json);
        if (code == 100) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, ResponseParser.parseMessage(json));
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, ResponseParser.parseMessage(json));
        }
    }
}
