/*
 * Background task that submits scanned text together with the current order and user to the order
 * API. It posts the parsed code and message back to the capture activity's handler.
 */
package com.zalvavan.utils.qrcode;

import android.content.Intent;

import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 提交扫描结果
 */
class ScanResultTask implements Runnable {
    final CaptureActivity activity;
    final String content;

    ScanResultTask(CaptureActivity captureActivity, String s) {
        activity = captureActivity;
        content = s;
    }

    @Override
    public void run() {
        // The order id comes from the intent that launched the scanner; getStringExtra yields null
        // when the launcher did not set it.
        Intent intent = activity.getIntent();
        String order_id = intent.getStringExtra("order_id");
        String userId = UserSession.getUserId(activity.getPageContext());
        // This is a blocking network call, which is why the task runs on its own thread rather
        // than the UI thread.
        String response = OrderApi.submitScanCode(content, order_id, userId);
        int code = ResponseCodeParser.getResponseCode(response);
        String msg = ResponseParser.parseMessage(response);
        // Message what 0 with the response code as arg1 is the exact shape
        // CaptureActivity.processHandlerMsg expects.
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, msg);
    }
}
