/*
 * Cancel-button handler for the delete confirmation: it only dismisses the dialog, so the order
 * list and the server are left untouched.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogDismissListener implements HHDialogListener {

    final UserWorkerOrderFragment fragment;

    DialogDismissListener(UserWorkerOrderFragment userWorkerOrderFragment) {
        this.fragment = userWorkerOrderFragment;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
