/*
 * Handles taps on rows in the goods screen's coupon popup. A logged-in user claims the coupon at
 * that position through receiveCoupon. A guest gets the popup closed and is sent to the login
 * screen.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;

class GoodsAddToCartClickListener implements AdapterViewClickListener {
    final ShopsGoodsInfoActivity activity;

    GoodsAddToCartClickListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // No claim is attempted without a session; after logging in, the user must tap again.
        if(UserSession.isLoggedIn(this.activity.getPageContext())) {
            this.activity.receiveCoupon(position);
        } else {
            this.activity.couponPopup.dismiss();
            Intent intent = new Intent(this.activity.getPageContext(), UserLoginActivity.class);
            this.activity.startActivity(intent);
        }

    }


}
