/*
 * Job that hides the soft keyboard for the withdraw amount input and then schedules message what
 * 20 on the withdraw screen's handler 100 ms later.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;

import com.albetia.hhbaseutils.AndroidUtils;

class AccountWithDrawHideKeyboardTask implements Runnable {
    final AccountWithDrawActivity activity;

    AccountWithDrawHideKeyboardTask(AccountWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AndroidUtils.hideSoftInput(activity.getPageContext(), activity.amountInput);
        Message msg = activity.getNewHandlerMessage();
        msg.what = 20;
        activity.getHandler().sendMessageDelayed(msg, 100);
    }
}
