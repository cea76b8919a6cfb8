package com.zalvavan.juhaojiancai.ui;

import com.albetia.hhbaseutils.ui.HHBaseActivity;

import java.util.Timer;

/**
 * Base of the splash: the timer of SplashTimerTask and the jump to the main screen it makes.
 */
public abstract class BaseSplashActivity extends HHBaseActivity {

    /** Set while a SplashTimerTask is scheduled; the task drops it once it has run. */
    Timer splashTimer;

    /** Leaves the splash for the main screen. */
    abstract void jumpToMain();

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            // Cancelled before super, so a pending task cannot jump to the main screen from a
            // destroyed activity.
            splashTimer.cancel();
        }
        super.onDestroy();
    }
}
