/*
 * Click handler that puts the merchant collection page back into the LOADING state when pressed.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class RetryMerchantLoadClickListener implements android.view.View.OnClickListener {
    final UserMerchantCollectListActivity activity;

    RetryMerchantLoadClickListener(UserMerchantCollectListActivity userMerchantCollectListActivity) {
        this.activity = userMerchantCollectListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
