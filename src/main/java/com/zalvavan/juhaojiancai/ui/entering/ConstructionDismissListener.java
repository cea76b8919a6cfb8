/*
 * Dialog click handler that only dismisses the dialog, leaving the ApplyConstructionActivity it
 * holds open so the user stays on that screen.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class ConstructionDismissListener implements HHDialogListener {
    final ApplyConstructionActivity activity;
    ConstructionDismissListener(ApplyConstructionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
