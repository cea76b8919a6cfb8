/*
 * Dialog confirm handler that closes the dialog and then asks the account manager screen to delete
 * the account at the row position fixed when the listener was built.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class AccountManagerDeleteConfirmListener implements HHDialogListener {
    final AccountManagerListActivity activity;
    final int position;

    AccountManagerDeleteConfirmListener(
            AccountManagerListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // The dismiss runs first, so the dialog is already closed when the delete starts.
        activity.deleteAccount(position);
    }

}
