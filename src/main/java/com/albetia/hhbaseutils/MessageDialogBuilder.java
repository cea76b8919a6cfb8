/*
 * Builds a dialog from a message layout with a text view and two buttons; create() reads the
 * fields set through the chained setters and wires each button through bind.
 */
package com.albetia.hhbaseutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 功能:两个按钮的提示框. Each button hands (dialog, button) to its listener, which closes the
 * dialog itself; a button without a listener just closes it.
 */
public class MessageDialogBuilder {
    private final Context context;
    private String message;
    private HHDialogListener positiveListener;
    private HHDialogListener negativeListener;
    /**
     * True by default: the back key and a tap outside both close the dialog.
     */
    private boolean cancelable = true;

    public MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public MessageDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setPositiveListener(HHDialogListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public MessageDialogBuilder setNegativeListener(HHDialogListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public MessageDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context, R.style.hh_dialog_style);
        View view = View.inflate(context, R.layout.hh_dialog_message, null);
        TextView messageView = ViewUtils.findViewById(view, R.id.hh_tv_dialog_msg);
        messageView.setText(message);
        // The sure button takes the positive listener and the cancel button the negative one; a
        // missing view id would give a null button and a NullPointerException in bind.
        bind(dialog, ViewUtils.findViewById(view, R.id.hh_tv_dialog_sure), positiveListener);
        bind(dialog, ViewUtils.findViewById(view, R.id.hh_tv_dialog_cancel), negativeListener);
        dialog.setContentView(view);
        // Both calls use the same flag, so the back key and a touch outside are allowed or blocked
        // together.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Static because it needs only the dialog, the button and the listener passed in.
     */
    private static void bind(final Dialog dialog, View button, final HHDialogListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    // The listener gets the dialog and the clicked view; unless it calls dismiss,
                    // the dialog stays open.
                    listener.onClick(dialog, v);
                }
            }
        });
    }
}
