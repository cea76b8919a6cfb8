/*
 * Button click handler that forwards the click to an optional HHDialogListener with the dialog and
 * the button's TextView, then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.imp.HHDialogListener;

final class DialogNegativeListener implements View.OnClickListener {
    final HHDialogListener listener;
    final Dialog dialog;
    final TextView textView;

    DialogNegativeListener(HHDialogListener listener, Dialog dialog, TextView textView) {
        this.listener = listener;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // With a null listener the button still closes the dialog, because dismiss runs
        // regardless.
        if (this.listener != null) {
            this.listener.onClick(this.dialog, this.textView);
        }

        this.dialog.dismiss();
    }
}
