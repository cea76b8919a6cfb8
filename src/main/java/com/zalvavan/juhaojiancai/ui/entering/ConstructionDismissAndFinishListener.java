/*
 * Dialog click handler that dismisses the dialog, then finishes the ApplyConstructionActivity it
 * holds, so one click closes both dialog and screen.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class ConstructionDismissAndFinishListener implements HHDialogListener {
    final ApplyConstructionActivity activity;
    ConstructionDismissAndFinishListener(ApplyConstructionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
