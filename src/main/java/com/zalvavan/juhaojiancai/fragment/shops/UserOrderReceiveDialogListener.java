/*
 * Confirm button of the receipt dialog: it asks the order list to set the order at the stored
 * position to state "7", then closes the dialog. The position is fixed when the listener is built.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 确认收货
 */
class UserOrderReceiveDialogListener implements HHDialogListener {

    private final int position;

    private final UserOrderListFragment fragment;

    UserOrderReceiveDialogListener(UserOrderListFragment o, int p) {
        fragment = o;
        position = p;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        fragment.updateOrderState(position, "7");
        dialog.dismiss();
    }
}
