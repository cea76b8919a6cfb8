/*
 * Retry click for the worker list, which puts the activity back into the LOADING state so the list
 * can be requested again.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 重试监听器
 */
class FindWorkerRetryListener implements View.OnClickListener {

    final UserFindWorkerListActivity activity;

    FindWorkerRetryListener(UserFindWorkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
