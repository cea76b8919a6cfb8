package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * Calls the listener, then dismisses. A null listener leaves the dialog open and the click
 * ignored.
 */
final class NeutralClickListener implements View.OnClickListener {

    final HHDialogListener neutralListener;
    final Dialog dialog;

    NeutralClickListener(HHDialogListener listener, Dialog dialog) {
        neutralListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != neutralListener) {
            neutralListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
