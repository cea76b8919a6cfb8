/*
 * Closes the parameter popup on a tap of its root view, outside the inner panel that swallows
 * taps.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class ParaPopupDismissClickListener implements View.OnClickListener {
    final ParaPopup popup;

    ParaPopupDismissClickListener(ParaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
