/*
 * Thread that submits the payment password. It reads the user id and the trimmed SMS code, new
 * payment password and login password from PwdPaySetActivity, and sends them to
 * SystemApi.setPayPwd. It routes the reply to the activity's handler.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class PwdPaySetTask extends Thread {
    final PwdPaySetActivity activity;
    PwdPaySetTask(PwdPaySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The user id goes to setPayPwd as its token argument.
        String token = UserSession.getUserId(activity.getPageContext());
        // The confirm field is not read here. It is only compared in the activity before this
        // thread starts.
        String smsCode = activity.smsCodeEdit.getText().toString().trim();
        String newPwd = activity.payPwdEdit.getText().toString().trim();
        String loginPwd = activity.loginPwdEdit.getText().toString().trim();

        String resultStr = SystemApi.setPayPwd(token,smsCode,newPwd,loginPwd);
        int code = ResponseCodeParser.getResponseCode(resultStr);
        String msg = ResponseParser.parseMessage(resultStr);

        // Success uses what 1, the case that shows the server text, sets RESULT_OK and finishes.
        // Other codes go through sendErrorMessage.
        if (code == 100) {
            Message message = activity.getHandler().obtainMessage();
            message.what = 1;
            message.obj = msg;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
