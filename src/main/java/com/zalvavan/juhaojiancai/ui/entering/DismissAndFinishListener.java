/*
 * Dialog click handler that dismisses the dialog, then finishes the ApplyBrandActivity it holds,
 * so one click closes both dialog and screen.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DismissAndFinishListener implements HHDialogListener {
    final ApplyBrandActivity activity;
    DismissAndFinishListener(ApplyBrandActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
