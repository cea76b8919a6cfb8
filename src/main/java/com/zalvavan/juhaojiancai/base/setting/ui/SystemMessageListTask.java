/*
 * Background job that deletes one message on the server by its info id and user id, then posts the
 * outcome to the activity's handler together with the list position to remove.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class SystemMessageListTask implements Runnable {
    final UserSystemMessageListActivity activity;
    final String infoId;
    final String userId;
    final int position;

    SystemMessageListTask(UserSystemMessageListActivity activity, String infoId, String userId, int position) {
        this.activity = activity;
        this.infoId = infoId;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void run() {
        String responseMessage = SystemApi.deleteMessage(infoId, userId);
        int code = ResponseCodeParser.getResponseCode(responseMessage);
        String message = ResponseParser.parseMessage(responseMessage);
        // On code 100, a what=1 message carries the code in arg1, the row position in arg2 and the
        // server text in obj, so the handler knows which row to drop. Other codes go to the shared
        // error sender.
        if (code == 100) {
            Message msg = activity.getHandler().obtainMessage();
            msg.what = 1;
            msg.arg1 = code;
            msg.arg2 = position;
            msg.obj = message;
            activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, message);
        }
    }
}
