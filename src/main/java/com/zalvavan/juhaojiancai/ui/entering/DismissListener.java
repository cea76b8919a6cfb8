/*
 * Dialog click handler that only dismisses the dialog and leaves the ApplyBrandActivity it holds
 * open.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DismissListener implements HHDialogListener {
    final ApplyBrandActivity activity;
    DismissListener(ApplyBrandActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
