/*
 * Dialog click handler that only dismisses the dialog, leaving the ApplyPersonalActivity it holds
 * open so the user stays on that screen.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class PersonalDismissListener implements HHDialogListener {
    final ApplyPersonalActivity activity;

    PersonalDismissListener(ApplyPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
