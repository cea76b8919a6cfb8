/*
 * Turns a row tap in the coupon popup's list into a call on the caller's AdapterViewClickListener,
 * passing the row position and the row view.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;
import android.widget.AdapterView;

import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponPopup popup;
    final AdapterViewClickListener clickListener;

    CouponItemClickListener(CouponPopup popup, AdapterViewClickListener clickListener) {
        this.popup = popup;
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The callback may be null because showCoupons accepts null, and then row taps do nothing.
        if (clickListener != null) {
            clickListener.adapterViewClick(i, view);
        }
    }
}
