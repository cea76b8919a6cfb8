/*
 * Confirm button of the order dialog, which closes the dialog and then calls the activity's
 * reloadOrder.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 取消点击
 */
class OrderCancelConfirmListener implements HHDialogListener {

    final UserWorkerOrderInfoActivity activity;

    OrderCancelConfirmListener(UserWorkerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.reloadOrder();
    }
}
