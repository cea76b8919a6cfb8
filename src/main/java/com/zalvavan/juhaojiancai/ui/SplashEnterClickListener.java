/*
 * Clickable text span on the splash screen that opens the privacy policy when tapped.
 * activity.super() supplies the SplashActivity instance that the inner span class needs.
 */
package com.zalvavan.juhaojiancai.ui;

import android.view.View;

class SplashEnterClickListener extends SplashActivity.ClickableLinkSpan {

    final SplashActivity activity;

    SplashEnterClickListener(SplashActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openPrivacyPolicy();
    }
}
