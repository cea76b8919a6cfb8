package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * Calls the listener before dismissing. A null listener means the click is ignored and the dialog
 * stays open.
 */
final class NegativeClickListener implements View.OnClickListener {

    final HHDialogListener negativeListener;
    final Dialog dialog;

    NegativeClickListener(HHDialogListener listener, Dialog dialog) {
        negativeListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != negativeListener) {
            negativeListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
