/*
 * Closes the parameter popup when its cancel text is tapped; ParaPopup attaches this handler to
 * that view.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class ParaPopupCloseClickListener implements View.OnClickListener {
    final ParaPopup popup;

    ParaPopupCloseClickListener(ParaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
