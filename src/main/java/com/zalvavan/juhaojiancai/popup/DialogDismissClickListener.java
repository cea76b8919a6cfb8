/*
 * Click handler that dismisses the GoodsChoosePopup it holds whenever the view it is attached to
 * is tapped.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final GoodsChoosePopup dialog;

    DialogDismissClickListener(GoodsChoosePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
