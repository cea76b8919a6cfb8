/*
 * Cancel handler for the news screen's confirm dialog; it only dismisses the dialog, so no delete
 * or clear runs.
 */
package com.zalvavan.juhaojiancai.ui.news;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class CancelDialogListener implements HHDialogListener {
    final SystemNewsListActivity activity;

    CancelDialogListener(SystemNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
