/*
 * Click handler that dismisses the given dialog on any click, with no listener callback.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
