/*
 * Dialog button handler for the payment screen that just dismisses the dialog and leaves the
 * screen as it was.
 */
package com.zalvavan.juhaojiancai.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class PayDismissListener implements HHDialogListener {

    final PayActivity activity;

    PayDismissListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View contentView) {
        dialog.dismiss();
    }
}
