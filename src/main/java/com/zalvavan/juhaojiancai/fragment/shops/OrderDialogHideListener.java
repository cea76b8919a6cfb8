/*
 * Dialog button handler for the order list that closes its dialog on click and performs no other
 * action; it is constructed with the owning UserOrderListFragment.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderDialogHideListener implements HHDialogListener {
    final UserOrderListFragment fragment;

    OrderDialogHideListener(UserOrderListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        dlg.dismiss();
    }
}
