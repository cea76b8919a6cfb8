/*
 * Closes the share popup; SharePopup attaches this handler to its outer layout so a tap there
 * dismisses the window.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class SharePopupDismissClickListener implements View.OnClickListener {
    final SharePopup popup;

    SharePopupDismissClickListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
