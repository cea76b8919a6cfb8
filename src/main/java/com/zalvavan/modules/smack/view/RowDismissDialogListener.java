/*
 * Dialog button handler that only closes the dialog; it leaves the bound chat row untouched.
 */
package com.zalvavan.modules.smack.view;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 弹框关闭监听
 */
class RowDismissDialogListener implements HHDialogListener {
    final BaseChatRow chatRow;

    RowDismissDialogListener(BaseChatRow baseChatRow) {
        chatRow = baseChatRow;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
