/*
 * Confirm button listener for the delete dialog: it closes the dialog first and then asks the
 * activity to delete the address at the stored position.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DeleteConfirmListener implements HHDialogListener {
    final UserAddressListActivity activity;
    final int position;

    DeleteConfirmListener(UserAddressListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.deleteAddress(position);
    }
}
