/*
 * Dialog button handler for a single order: a click asks the owning fragment to cancel the order
 * at the position stored at construction, then closes the dialog.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderItemActionListener implements HHDialogListener {
    final UserOrderListFragment fragment;
    final int position;

    OrderItemActionListener(UserOrderListFragment fragmentRef, int position) {
        this.fragment = fragmentRef;
        this.position = position;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        // The position is the value captured when this listener was built; it is passed to
        // cancelOrder unchanged.
        this.fragment.cancelOrder(this.position);
        dlg.dismiss();
    }
}
