/*
 * Confirm handler for the message-list dialog. It closes the dialog, then either clears every
 * message or deletes the one message at the position it was built with.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class MessageDeleteListener implements HHDialogListener {
    final UserSystemMessageListActivity activity;
    final int position;

    MessageDeleteListener(UserSystemMessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // A position of -1 marks a clear-all request. Any other value is passed on as the index of
        // a single message to delete.
        if (-1 == position) {
            activity.clearAllMessages();
        }else {
            activity.deleteMessage(position);
        }
    }
}
