/*
 * Button click handler that passes the dialog and its TextView to an optional HHDialogListener and
 * then dismisses the dialog on every click.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.imp.HHDialogListener;

final class DialogPositiveListener implements View.OnClickListener {
    final HHDialogListener listener;
    final Dialog dialog;
    final TextView textView;

    DialogPositiveListener(HHDialogListener mlistener, Dialog dialog, TextView textView) {
        listener = mlistener;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so it can still read the dialog's views.
        if (this.listener != null) {
            this.listener.onClick(this.dialog, this.textView);
        }

        this.dialog.dismiss();
    }
}
