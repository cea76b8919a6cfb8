/*
 * Click handler for a dialog button that passes the click and its dialog to the given listener,
 * then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

final class ButtonClickListener implements View.OnClickListener {

    final HHDialogListener sureListener;
    final Dialog dialog;

    ButtonClickListener(HHDialogListener listener, Dialog dialog) {
        sureListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing and the dialog stays open; otherwise dismiss
        // runs only after the listener returns.
        if (null != sureListener) {
            sureListener.onClick(dialog, v);
            dialog.dismiss();
        }
    }
}
