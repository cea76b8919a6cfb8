/*
 * Dialog button listener that only dismisses the dialog it is attached to and leaves the activity
 * untouched.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class CancelDialogListener implements HHDialogListener {
    final UserAddressListActivity activity;

    CancelDialogListener(UserAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
