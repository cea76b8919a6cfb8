/*
 * Dialog confirm handler that asks the activity to cancel the order through cancelOrder and then
 * dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderCancelConfirmListener implements HHDialogListener {
    final UserOrderInfoActivity activity;

    OrderCancelConfirmListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        activity.cancelOrder();
        dialog.dismiss();
    }
}
