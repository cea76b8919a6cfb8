/*
 * Splash screen countdown that does nothing on each tick. When time runs out it opens MainActivity
 * and finishes the splash activity, so back does not return to it.
 */
package com.zalvavan.juhaojiancai.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.zalvavan.juhaojiancai.MainActivity;

class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity.getPageContext(), MainActivity
                .class);
        activity.startActivity(intent);
        activity.finish();
    }
}
