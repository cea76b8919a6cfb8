/*
 * Confirm handler for the news screen's dialog. It closes the dialog, then either clears every
 * message or deletes one row, depending on the position it was built with.
 */
package com.zalvavan.juhaojiancai.ui.news;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class ConfirmDeleteDialogListener implements HHDialogListener {
    final SystemNewsListActivity activity;
    final int position;

    ConfirmDeleteDialogListener(SystemNewsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // -1 means clear all
        if(-1 == this.position) {
            this.activity.clearAllNews();
        } else {
            this.activity.deleteNews(this.position);
        }

    }
}
