/*
 * Dialog confirm handler that calls activity.operateOrder with "6" and 1, then dismisses the
 * dialog; the call happens before the dismiss.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderStatusDialogListener implements HHDialogListener {
    final UserOrderInfoActivity activity;

    OrderStatusDialogListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        activity.operateOrder("6", 1);
        dialog.dismiss();
    }
}
