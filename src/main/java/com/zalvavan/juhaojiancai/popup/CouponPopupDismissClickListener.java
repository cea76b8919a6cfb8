/*
 * Closes the coupon popup when its root content view is tapped, which happens only for taps that
 * no clickable child takes.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class CouponPopupDismissClickListener implements View.OnClickListener {
    final CouponPopup popup;

    CouponPopupDismissClickListener(CouponPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
