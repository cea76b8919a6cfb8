/*
 * Timer job that moves the splash screen on to the main page, then cancels the activity's timer
 * and clears the reference so it cannot fire again.
 */
package com.zalvavan.juhaojiancai.ui;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final BaseSplashActivity activity;

    SplashTimerTask(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jumpToMain();
        activity.splashTimer.cancel();
        activity.splashTimer = null;
    }
}
