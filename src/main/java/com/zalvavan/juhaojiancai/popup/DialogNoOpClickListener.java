/*
 * Click handler that does nothing. Attaching it makes the view clickable, so the view consumes the
 * tap.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class DialogNoOpClickListener implements View.OnClickListener {
    final GoodsChoosePopup dialog;

    DialogNoOpClickListener(GoodsChoosePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    }
}
