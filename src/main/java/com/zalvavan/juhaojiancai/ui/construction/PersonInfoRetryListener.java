/*
 * Retry click for the team details page, which puts the activity back into the LOADING state so
 * the details can be requested again.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 重试监听器
 */
class PersonInfoRetryListener implements View.OnClickListener {

    final UserWorkerPersonInfoActivity activity;

    PersonInfoRetryListener(UserWorkerPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
