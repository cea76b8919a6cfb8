/*
 * Click handler for the merchant order list's load view that puts the fragment back into the
 * LOADING state when tapped.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 商家订单加载重试点击事件
 */
class MerchantOrderListRetryListener implements View.OnClickListener {

    private final MerchantOrderListFragment fragment;

    MerchantOrderListRetryListener(MerchantOrderListFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(View v) {
        fragment.changeLoadState(HHLoadState.LOADING);
    }
}
