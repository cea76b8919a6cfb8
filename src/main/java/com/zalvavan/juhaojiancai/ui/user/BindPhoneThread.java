/*
 * Sends a phone binding request off the UI thread and posts the result to the activity's handler.
 * The request uses the trimmed password and verification code typed in the activity, plus the
 * activity's bindType. Code 100 posts what 1 with the code and server message; any other code
 * posts an error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;

/**
 * //功能：绑定手机号线程
 */
class BindPhoneThread extends Thread {
    final UserEditBundPhoneActivity activity;
    final String bundType;
    final String code;

    BindPhoneThread(UserEditBundPhoneActivity userEditBundPhoneActivity, String bundType, String code) {
        super();
        this.activity = userEditBundPhoneActivity;
        this.bundType = bundType;
        this.code = code;
    }

    @Override
    public void run() {
        String json = UserApi2.bindPhone(bundType, activity.passwordEdit.getText().toString().trim(), activity.bindType,
                activity.codeEdit.getText().toString().trim(), code);
        // This local shadows the code field. The field was already passed to bindPhone above, so
        // from here on code means the response code.
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }

    }
}
