/*
 * Closes the coupon popup when its cancel text is tapped; CouponPopup attaches this handler to
 * that view.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class CouponPopupCloseClickListener implements View.OnClickListener {
    final CouponPopup popup;

    CouponPopupCloseClickListener(CouponPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
