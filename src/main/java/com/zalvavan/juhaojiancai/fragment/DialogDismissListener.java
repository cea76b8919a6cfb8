/*
 * Dismiss handler for the district-change dialog: it closes the dialog and leaves the stored
 * district and the fragment's location untouched.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogDismissListener implements HHDialogListener {
    final AmapLocationHandler owner;

    DialogDismissListener(AmapLocationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
