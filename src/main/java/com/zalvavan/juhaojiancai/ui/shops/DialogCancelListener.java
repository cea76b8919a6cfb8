/*
 * Dialog button handler for UserOrderInfoActivity that only dismisses the dialog it receives,
 * leaving the order and the activity untouched.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogCancelListener  implements HHDialogListener{
    final UserOrderInfoActivity activity;


    DialogCancelListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
