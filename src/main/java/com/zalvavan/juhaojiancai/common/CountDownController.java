/*
 * Eagerly built, process-wide singleton that starts one new SmsCountDownTimer on each call.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.widget.TextView;

/**
 * Starts the SMS-code countdown on a "send code" button.
 */
public class CountDownController {
    private static final CountDownController INSTANCE = new CountDownController();

    public static CountDownController getInstance() {
        return INSTANCE;
    }

    public void startCountDown(TextView textView, int seconds, Context context) {
        // Seconds become milliseconds as a long; for example, 60 gives 60000 ms, ticking every
        // 1000 ms.
        new SmsCountDownTimer(this, seconds * 1000L, 1000L, textView, context).start();
    }
}
