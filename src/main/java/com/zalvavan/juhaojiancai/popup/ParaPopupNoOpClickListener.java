/*
 * Does nothing on click. It is set on the parameter panel so taps there stop before reaching the
 * dismissing root view.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class ParaPopupNoOpClickListener implements View.OnClickListener {
    final ParaPopup popup;

    ParaPopupNoOpClickListener(ParaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
    }
}
