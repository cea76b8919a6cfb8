/*
 * Dialog button callback that only dismisses the dialog it is given; the stored activity reference
 * is never read in this class.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DismissDialogListener implements HHDialogListener {
    final ShopsMerchantInfoActivity activity;

    DismissDialogListener(ShopsMerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
