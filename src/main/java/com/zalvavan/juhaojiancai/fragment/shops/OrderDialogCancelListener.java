/*
 * Dialog button handler for the order list whose whole effect on a click is to dismiss the dialog
 * that fired it; it holds the UserOrderListFragment it was created with.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderDialogCancelListener implements HHDialogListener {
    final UserOrderListFragment fragment;

    OrderDialogCancelListener(UserOrderListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        dlg.dismiss();
    }
}
