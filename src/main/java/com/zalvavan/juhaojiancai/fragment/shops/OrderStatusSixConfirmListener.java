/*
 * Confirmation button handler that, when clicked, asks the owning fragment to set the order at the
 * stored position to state "6", then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderStatusSixConfirmListener implements HHDialogListener {
    final UserOrderListFragment fragment;
    final int position;

    OrderStatusSixConfirmListener(UserOrderListFragment fragmentRef, int position) {
        this.fragment = fragmentRef;
        this.position = position;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        // The state goes to updateOrderState as the string "6", together with the row index
        // captured at construction.
        this.fragment.updateOrderState(this.position, "6");
        dlg.dismiss();
    }
}
