/*
 * Click handler for the order list's retry control that puts the owning fragment back into the
 * LOADING state.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class OrderLoadRetryListener implements View.OnClickListener {
    final UserOrderListFragment fragment;

    OrderLoadRetryListener(UserOrderListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the state change happens here; anything that reloads data has to be driven by
        // changeLoadState in the fragment.
        this.fragment.changeLoadState(HHLoadState.LOADING);
    }
}
