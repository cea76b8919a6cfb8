/*
 * Click handler that forwards a click on the recharge screen to its submitRecharge method and
 * holds only the screen reference.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.view.View;

class AccountRechargeSubmitListener implements View.OnClickListener {
    final AccountRechargeActivity activity;

    AccountRechargeSubmitListener(AccountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitRecharge();
    }

}
