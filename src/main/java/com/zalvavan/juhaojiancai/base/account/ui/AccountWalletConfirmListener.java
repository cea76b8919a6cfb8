/*
 * Dialog confirm handler on the wallet screen that starts an account bind with an empty account id
 * and only afterwards dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class AccountWalletConfirmListener implements HHDialogListener {
    final AccountWalletMainActivity activity;

    AccountWalletConfirmListener(AccountWalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        activity.bindAccount("");
        dialog.dismiss();
    }

}
