/*
 * Click handler that returns the account manager list screen to the LOADING load state; it keeps
 * nothing but the screen reference.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class AccountManagerReloadListener implements View.OnClickListener {
    final AccountManagerListActivity activity;

    AccountManagerReloadListener(AccountManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }

}
