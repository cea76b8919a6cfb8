/*
 * Dialog button handler for the wallet screen that only dismisses the dialog, leaving the bind
 * state and wallet data unchanged.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class AccountWalletCancelListener implements HHDialogListener {
    final AccountWalletMainActivity activity;

    AccountWalletCancelListener(AccountWalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

}
