/*
 * Dialog button handler for the account manager screen that only dismisses the dialog, leaving the
 * account list and its data untouched.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class AccountManagerCancelListener implements HHDialogListener {
	final AccountManagerListActivity activity;

	AccountManagerCancelListener(AccountManagerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(Dialog dialog, View view) {
		dialog.dismiss();
	}
}
