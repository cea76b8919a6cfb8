/*
 * Confirmation button handler that, when clicked, asks the owning fragment to set the order at the
 * stored position to state "4", then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderStatusFourConfirmListener implements HHDialogListener {
    final UserOrderListFragment fragment;
    final int position;

    OrderStatusFourConfirmListener(UserOrderListFragment fragmentRef, int position) {
        this.fragment = fragmentRef;
        this.position = position;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        // The state is passed as the string "4"; the row index was fixed when the listener was
        // created.
        this.fragment.updateOrderState(this.position, "4");
        dlg.dismiss();
    }
}
