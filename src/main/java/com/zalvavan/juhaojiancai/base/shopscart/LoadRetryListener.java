/*
 * Click handler for the cart's no-data view; a tap switches the fragment's load state back to
 * LOADING.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class LoadRetryListener implements View.OnClickListener {
    final ShopsCartFragment fragment;

    LoadRetryListener(ShopsCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeLoadState(HHLoadState.LOADING);
    }
}
