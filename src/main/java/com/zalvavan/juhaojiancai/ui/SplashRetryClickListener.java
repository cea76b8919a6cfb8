/*
 * Clickable text span on the splash screen that opens the user agreement when tapped, bound to its
 * SplashActivity through activity.super().
 */
package com.zalvavan.juhaojiancai.ui;

import android.view.View;

class SplashRetryClickListener extends SplashActivity.ClickableLinkSpan {

    final SplashActivity activity;

    SplashRetryClickListener(SplashActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openUserAgreement();
    }
}
