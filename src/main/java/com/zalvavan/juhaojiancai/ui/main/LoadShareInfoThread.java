/*
 * Runs off the UI thread to fetch share information for the current user. It calls
 * SystemApi.shareAddress and reads the response code. The parsed MainShareModel goes into the
 * activity's shareInfo. A handler message with what 0 and the code in arg1 then lets the UI thread
 * react.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import android.os.Message;

import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.main.MainShareModel;

/**
 * @Description 获取分享信息的子线程
 */
class LoadShareInfoThread extends Thread{

    final MainShareActivity activity;

    LoadShareInfoThread(MainShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The user id comes from the session, and "2" is passed through as-is.
        String result = SystemApi.shareAddress(UserSession.getUserId(activity.getPageContext()), "2");
        int code = ResponseCodeParser.getResponseCode(result);
        // shareInfo is assigned before the message is sent, so the handler code for what 0 can
        // read the parsed model.
        activity.shareInfo = com.albetia.hhbaseutils.JsonParseUtils.parseModel(MainShareModel.class, result);
        Message msg = activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
