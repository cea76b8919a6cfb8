/*
 * Cancel handler for the merchant removal prompt: it only closes the dialog, so the item stays in
 * the collection and no request is sent.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：取消商家删除事件
 */
class DismissMerchantDialogListener implements HHDialogListener {
    final UserMerchantCollectListActivity activity;

    DismissMerchantDialogListener(UserMerchantCollectListActivity userMerchantCollectListActivity) {
        this.activity = userMerchantCollectListActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
