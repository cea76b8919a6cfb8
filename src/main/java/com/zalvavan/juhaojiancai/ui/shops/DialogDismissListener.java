/*
 * Dialog button handler that closes the given dialog and nothing more; the stored
 * UserOrderInfoActivity is not read in onClick.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogDismissListener implements HHDialogListener {

    final UserOrderInfoActivity activity;


    DialogDismissListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
