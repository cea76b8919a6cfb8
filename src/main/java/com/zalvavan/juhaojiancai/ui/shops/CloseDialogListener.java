/*
 * Dialog button handler for the goods screen; it only dismisses the dialog and has no other effect
 * on the activity.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class CloseDialogListener implements HHDialogListener {
    final ShopsGoodsInfoActivity activity;

    CloseDialogListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
