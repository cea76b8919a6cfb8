/*
 * Background job that fetches the chat target's personal-center JSON through UserApi2. It stores
 * the parsed UserPersonalModel on ConversationActivity and posts what=0 to the activity's handler,
 * so the UI update runs on the handler's thread.
 */
package com.zalvavan.juhaojiancai.rong;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.user.UserPersonalModel;

class LoadUserInfoTask implements Runnable {
    final ConversationActivity activity;

    LoadUserInfoTask(ConversationActivity conversationActivity) {
        activity = conversationActivity;
    }

    @Override
    public void run() {
        String json = UserApi2.getPersonalCenter(activity.targetId);
        int code = ResponseCodeParser.getResponseCode(json);
        // Any other code posts nothing, so processHandlerMsg is never called for that load.
        if (code == 100) {//得到用户信息
            activity.userPersonalModel = JsonParseUtils.parseModel(UserPersonalModel.class, json);
            // The model is assigned before the message is sent, so processHandlerMsg can read it.
            ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, ResponseParser.parseMessage(json));
        }
    }
}
