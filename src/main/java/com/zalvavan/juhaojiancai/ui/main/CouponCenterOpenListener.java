/*
 * Opens CouponCenterListActivity for result with request code 0 and merchant_id "-1", which that
 * activity reads in requestData for its coupon list request.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到领券中心页面的点击监听器。
 */
class CouponCenterOpenListener implements View.OnClickListener {

    final UserCouponListActivity activity;

    CouponCenterOpenListener(UserCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getPageContext(), CouponCenterListActivity.class);
        intent.putExtra("merchant_id", "-1");
        activity.startActivityForResult(intent, 0);
    }
}
