/*
 * When the row's action dialog is confirmed, it closes the dialog and resends that row's message.
 */
package com.zalvavan.modules.smack.view;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 行动作弹框监听
 */
class RowActionDialogListener implements HHDialogListener {
    final BaseChatRow chatRow;

    RowActionDialogListener(BaseChatRow baseChatRow) {
        chatRow = baseChatRow;
    }

    @Override
    public void onClick(final Dialog dialog, View v) {
        dialog.dismiss();
        // The dialog is dismissed before resending, so it is already gone when the resend starts.
        chatRow.resend();
    }
}
