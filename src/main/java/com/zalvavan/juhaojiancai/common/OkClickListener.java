package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * Calls the listener, then dismisses. With no listener the click does nothing and the dialog stays
 * open.
 */
final class OkClickListener implements View.OnClickListener {

    final HHDialogListener okListener;
    final Dialog dialog;

    OkClickListener(HHDialogListener listener, Dialog dialog) {
        okListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != okListener) {
            okListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
