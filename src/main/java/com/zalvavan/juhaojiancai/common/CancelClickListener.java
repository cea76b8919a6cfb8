/*
 * Click handler for a dialog's cancel button that passes the click and its dialog to the given
 * listener, then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

final class CancelClickListener implements View.OnClickListener {

    final HHDialogListener cancelListener;
    final Dialog dialog;

    CancelClickListener(HHDialogListener listener, Dialog dialog) {
        cancelListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click is ignored and the dialog stays open; otherwise the
        // dialog is dismissed after the listener returns.
        if (null != cancelListener) {
            cancelListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
