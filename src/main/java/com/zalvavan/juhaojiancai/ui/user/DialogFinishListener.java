/*
 * Dialog button handler that closes the dialog and then finishes the activity. Dismissing first
 * keeps the dialog from outliving its activity's window.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogFinishListener implements HHDialogListener {
    final UserWorkerInfoActivity activity;
    DialogFinishListener(UserWorkerInfoActivity _activity ) { this.activity = _activity; }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
