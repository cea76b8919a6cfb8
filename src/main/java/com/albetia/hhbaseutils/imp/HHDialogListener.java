package com.albetia.hhbaseutils.imp;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button click: the dialog and the button that was clicked.
 */
public interface HHDialogListener {
    /**
     * With the button passed in, one listener can serve several buttons.
     */
    void onClick(Dialog dialog, View view);
}
