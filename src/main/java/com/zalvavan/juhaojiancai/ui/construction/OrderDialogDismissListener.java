/*
 * Cancel button of the order dialog. Closing the dialog is its only effect, so the order stays as
 * it was.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 取消点击
 */
class OrderDialogDismissListener implements HHDialogListener {
    final UserWorkerOrderInfoActivity activity;

    OrderDialogDismissListener(UserWorkerOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
