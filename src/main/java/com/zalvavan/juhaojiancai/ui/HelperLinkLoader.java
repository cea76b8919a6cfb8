/*
 * Background job that fetches a link for the web helper screen. With no helper id it fetches the
 * general help URL; otherwise it fetches the explanation URL for that id. On code 100 it stores
 * result.link_url into the activity's url field, and in every case it posts message 0 with the
 * code in arg1.
 */
package com.zalvavan.juhaojiancai.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;

class HelperLinkLoader implements Runnable {

    final WebViewHelperActivity activity;
    final String helperId;

    HelperLinkLoader(WebViewHelperActivity activity, String helperId) {
        this.activity = activity;
        this.helperId = helperId;
    }

    @Override
    public void run() {
        String json;
        if (TextUtils.isEmpty(helperId)) {
            json = SystemApi.getHelpUrl();
        } else {
            json = SystemApi.getExplainUrl(helperId);
        }
        int code = ResponseCodeParser.getResponseCode(json);
        if (code == 100) {
            activity.url = ResponseCodeParser.getChildValue(json, "result", "link_url");
        }
        Message message = activity.getNewHandlerMessage();
        message.what = 0;
        message.arg1 = code;
        activity.sendHandlerMessage(message);
    }
}
