/*
 * Click handler attached to the fragment's no-data view; a tap puts the fragment's load state back
 * to LOADING.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class RetryLoadListener implements View.OnClickListener {
    final UserWorkerOrderFragment fragment;

    RetryLoadListener(UserWorkerOrderFragment userWorkerOrderFragment) {
        this.fragment = userWorkerOrderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.changeLoadState(HHLoadState.LOADING);
    }
}
