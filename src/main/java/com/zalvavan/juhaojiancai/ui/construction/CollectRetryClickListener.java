/*
 * Retry click for the collection list, which puts the activity back into the LOADING state so the
 * load can be tried again.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 重试点击
 */
class CollectRetryClickListener implements View.OnClickListener {

    final UserConstructionCollectListActivity activity;

    CollectRetryClickListener(UserConstructionCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
