/*
 * Dialog click handler for the cart screen that dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class ShopsCartDialogListener implements HHDialogListener {

    final ShopsCartFragment fragment;

    ShopsCartDialogListener(ShopsCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        // The clicked view v is not examined, so every button that reaches this handler just
        // closes the dialog.
        dialog.dismiss();
    }
}
