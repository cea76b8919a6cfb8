/*
 * Dialog button handler for the payment screen that closes the dialog and then opens the payment
 * password settings.
 */
package com.zalvavan.juhaojiancai.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class PayConfirmListener implements HHDialogListener {

    final PayActivity activity;

    PayConfirmListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View contentView) {
        dialog.dismiss();
        activity.openPwdSetting();
    }
}
