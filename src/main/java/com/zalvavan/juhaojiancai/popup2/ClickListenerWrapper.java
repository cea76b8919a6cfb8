/*
 * Confirm click adapter for AddressPopupWindow: it forwards the click to the caller's listener, or
 * ignores it when none was given, and does not dismiss the popup.
 */
package com.zalvavan.juhaojiancai.popup2;

import android.view.View;

class ClickListenerWrapper implements View.OnClickListener {
    final AddressPopupWindow owner;
    final View.OnClickListener listener;

    ClickListenerWrapper(AddressPopupWindow owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (null != listener)
            listener.onClick(view);
    }
}
