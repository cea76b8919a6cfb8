/*
 * Fetches the pump main data on a background thread, parses it into activity.mainModel, then posts
 * what 0 with the response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.redpan.PumpMainModel;

/**
 * 加载红包主界面数据的任务。
 */
class LoadPumpMainTask extends Thread {
    final PumpRedBagActivity activity;

    LoadPumpMainTask(PumpRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String apiUrl = ApiRequestBuilder.getPumpMain(1);
        int code = ResponseCodeParser.getResponseCode(apiUrl);
        // mainModel is set before the message goes out, so the handler can read it for what 0.
        activity.mainModel = JsonParseUtils.parseModel(PumpMainModel.class, apiUrl);
        Message msg = activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
