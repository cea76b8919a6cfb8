/*
 * Dialog button handler that only closes the dialog it belongs to, leaving the activity open,
 * unlike the finishing variant.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogDismissListener implements HHDialogListener {
    final UserWorkerInfoActivity activity;

    DialogDismissListener(UserWorkerInfoActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
