/*
 * Sets ShareListActivity back to the HHLoadState.LOADING state when clicked, which serves as the
 * retry action for the share list.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 分享记录重试点击监听器。
 */
class ShareRetryClickListener implements View.OnClickListener {

    final ShareListActivity activity;

    ShareRetryClickListener(ShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
