/*
 * Dismisses the dialog when its confirm button is clicked; ShowRedBagDialogTask passes itself as
 * owner when it shows the red bag dialog.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 对话框确认按钮点击监听器。
 */
class ConfirmDialogListener implements HHDialogListener {

    final ShowRedBagDialogTask owner;

    ConfirmDialogListener(ShowRedBagDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
