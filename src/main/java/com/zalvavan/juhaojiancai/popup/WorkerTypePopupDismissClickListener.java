/*
 * Closes the worker type popup; WorkerTypePopup attaches this handler to its root layout so a tap
 * there dismisses the window.
 */
package com.zalvavan.juhaojiancai.popup;

import android.view.View;

class WorkerTypePopupDismissClickListener implements View.OnClickListener {
    final WorkerTypePopup popup;

    WorkerTypePopupDismissClickListener(WorkerTypePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
