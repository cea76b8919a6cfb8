/*
 * Cancel handler for the message-list dialog: it only dismisses the dialog and leaves the messages
 * alone, and onClick never reads the activity it holds.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class MessageDialogCancelListener implements HHDialogListener {
    final UserSystemMessageListActivity activity;

    MessageDialogCancelListener(UserSystemMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
