/*
 * Dialog button handler for the user info screen whose only effect is closing the dialog; no
 * request is made and no field changes.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：其他取消事件
 */
class DismissInfoDialogListener implements HHDialogListener{
    final UserInfoActivity activity;

    DismissInfoDialogListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
