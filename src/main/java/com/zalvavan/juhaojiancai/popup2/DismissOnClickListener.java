/*
 * Click handler that dismisses the owning AddressPopupWindow; it is set on the popup's shadow
 * area.
 */
package com.zalvavan.juhaojiancai.popup2;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final AddressPopupWindow owner;

    DismissOnClickListener(AddressPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
