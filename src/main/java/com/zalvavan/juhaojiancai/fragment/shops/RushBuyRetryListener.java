/*
 * Click handler for the rush-buy goods list that switches the fragment back to the LOADING state;
 * it is installed on the no-data view.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 抢购商品加载重试事件监听器
 */
class RushBuyRetryListener implements View.OnClickListener {

    private final ShopsRushBuyGoodsFragment fragment;

    RushBuyRetryListener(ShopsRushBuyGoodsFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(View v) {
        fragment.changeLoadState(HHLoadState.LOADING);
    }
}
