/*
 * Click handler that only calls MainFragment.changeLoadState with LOADING; whatever reload follows
 * is done there.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class LoadStateRetryListener implements View.OnClickListener {
    final MainFragment owner;

    LoadStateRetryListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.changeLoadState(HHLoadState.LOADING);
    }
}
