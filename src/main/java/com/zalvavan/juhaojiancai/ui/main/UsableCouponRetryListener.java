/*
 * Sets UserCouponListUsableActivity back to the HHLoadState.LOADING state when clicked, which
 * serves as the retry action for usable coupons.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 可用优惠券页面重试点击监听器。
 */
class UsableCouponRetryListener implements View.OnClickListener {

    final UserCouponListUsableActivity activity;

    UsableCouponRetryListener(UserCouponListUsableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
