/*
 * Runnable that trades a third-party login for a server account. It sends the login type, client
 * id, avatar, nickname and open id through UserApi.thirdLogin, then replies to UserLoginActivity
 * through its handler.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.ThirdModel;

class ThirdLoginTask implements Runnable {
    final UserLoginActivity activity;
    final OtherLoginModel model;

    ThirdLoginTask(UserLoginActivity _activity, OtherLoginModel _model) {
        this.activity = _activity;
        this.model = _model;
    }

    @Override
    public void run() {
        String json = UserApi.thirdLogin(activity.loginType, UserSession.getClientId(activity.getPageContext()), model.getAvatar(),model.getNickName(),model.getOpenId());
        int code = ResponseCodeParser.getResponseCode(json);
        String message = ResponseParser.parseMessage(json);
        if (100 == code) {
            // The model is stored on the activity before the message is sent, because the
            // activity's handler reads thirdModel as soon as the 0 message arrives.
            activity.thirdModel = JsonParseUtils.parseModel(ThirdModel.class, json);
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, message);
        }
    }
}
