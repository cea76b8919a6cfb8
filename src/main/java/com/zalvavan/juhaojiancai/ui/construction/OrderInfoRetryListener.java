/*
 * Retry click for the order details, which puts the activity back into the LOADING state so the
 * details can be requested again.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 *  重试点击
 */
class OrderInfoRetryListener implements View.OnClickListener {

    final UserWorkerOrderInfoActivity activity;

    OrderInfoRetryListener(UserWorkerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
