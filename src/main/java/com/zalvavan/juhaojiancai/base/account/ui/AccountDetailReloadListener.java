/*
 * Click handler that puts the account detail list screen back into the LOADING load state; it
 * holds only the screen reference.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class AccountDetailReloadListener implements View.OnClickListener {
	final AccountDetailListActivity activity;

	AccountDetailReloadListener(AccountDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeLoadState(HHLoadState.LOADING);
	}

}
