/*
 * Dismisses the dialog when its cancel button is clicked; ShowRedBagDialogTask passes itself as
 * owner when it shows the red bag dialog.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 对话框取消按钮点击监听器。
 */
class CancelDialogListener implements HHDialogListener {

    final ShowRedBagDialogTask owner;

    CancelDialogListener(ShowRedBagDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
