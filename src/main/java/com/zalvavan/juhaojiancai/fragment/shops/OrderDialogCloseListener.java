/*
 * Dialog button handler for the order list that only closes the dialog it was attached to when
 * clicked, keeping a reference to the owning UserOrderListFragment.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderDialogCloseListener implements HHDialogListener {
    final UserOrderListFragment fragment;

    OrderDialogCloseListener(UserOrderListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        dlg.dismiss();
    }
}
