/*
 * Fetches the current user's personal info on a worker thread. On code 100 it stores the parsed
 * model in the activity's userInfo, and it always posts what 0 with the code so the handler
 * decides what to show.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.UserPersonalModel;

/**
 * //功能：用户信息线程
 */
class LoadPersonalInfoRunnable implements Runnable {
    final UserInfoActivity activity;

    LoadPersonalInfoRunnable(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void run() {
        String json = UserApi2.getUserInfo(  UserSession.getUserId(activity.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        if (100 == code) {
            // This is set before the message is posted, so the handler already sees the new model.
            // On other codes userInfo keeps its previous value.
            activity.userInfo = com.albetia.hhbaseutils.JsonParseUtils.parseModel(UserPersonalModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
