package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * Calls the listener before dismissing. A null listener means the click is ignored and the dialog
 * stays open.
 */
final class PositiveClickListener implements View.OnClickListener {

    final HHDialogListener positiveListener;
    final Dialog dialog;

    PositiveClickListener(HHDialogListener listener, Dialog dialog) {
        positiveListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != positiveListener) {
            positiveListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
