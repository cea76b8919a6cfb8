/*
 * Confirm-button handler for the delete dialog: it closes the dialog, then asks the fragment to
 * delete the order at the list position captured when the dialog was built.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DeleteConfirmListener implements HHDialogListener {
    final UserWorkerOrderFragment fragment;
    final int position;

    DeleteConfirmListener(UserWorkerOrderFragment userWorkerOrderFragment, int i) {
        this.fragment = userWorkerOrderFragment;
        this.position = i;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        fragment.deleteOrder(this.position);
    }
}
