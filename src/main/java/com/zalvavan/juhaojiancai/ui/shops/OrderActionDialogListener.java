/*
 * Dialog confirm handler that calls activity.operateOrder with "4" and 2, then dismisses the
 * dialog; the call happens before the dismiss.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class OrderActionDialogListener implements HHDialogListener {
    final UserOrderInfoActivity activity;

    OrderActionDialogListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        activity.operateOrder("4", 2);
        dialog.dismiss();
    }
}
