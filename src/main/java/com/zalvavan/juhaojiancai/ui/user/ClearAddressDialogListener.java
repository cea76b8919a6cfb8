package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：清除地址事件监听
 */
class ClearAddressDialogListener implements HHDialogListener {
    final UserInfoActivity activity;

    ClearAddressDialogListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // Binds an empty open id, which unbinds the account, then closes the dialog.
        activity.bindOpenId("");
        dialog.dismiss();
    }
}
