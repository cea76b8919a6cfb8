/*
 * Dialog click handler for the order list: each click dismisses the dialog passed to onClick and
 * does nothing else; the owning fragment is stored at construction.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderDialogDismissListener implements HHDialogListener {
    final UserOrderListFragment fragment;

    OrderDialogDismissListener(UserOrderListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override // com.albetia.hhbaseutils.imp.HHDialogListener
    public void onClick(Dialog dlg, View view) {
        dlg.dismiss();
    }
}
