/*
 * Background job that fetches the personal-centre data for the session's user. It parses the data
 * into the fragment's userCenterModel and posts message 0 on code 100, or an error message
 * otherwise.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.UserCenterModel;

/**
 * 获取个人中心信息的线程类
 */

class UserCenterLoadTask implements Runnable {

    final UserCenterFragment fragment;

    UserCenterLoadTask(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override
    public void run() {
        String json = UserApi2.getPersonalCenter(UserSession.getUserId(fragment.getPageContext()));
        int code = ResponseCodeParser.getResponseCode(json);
        if (100 == code) {
            // The model is assigned on this worker thread before message 0 is posted, so the
            // handler can read it when that message arrives. On failure the previous model is left
            // as it was.
            fragment.userCenterModel = JsonParseUtils.parseModel(UserCenterModel.class, json);
            ResponseParser.sendHandlerMessage(fragment.getHandler(), 0, code, "");
        } else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, "");
        }
    }
}
