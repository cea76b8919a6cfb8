package com.albetia.hhbaseutils.imp;

import android.app.Dialog;

/**
 * A click on item {@code which} of a list dialog.
 */
public interface HHDialogOperListener {
    /**
     * which is the clicked item's position in the dialog's list.
     */
    void onClick(Dialog dialog, int which);
}
