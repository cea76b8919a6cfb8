/*
 * Click listener that keeps a BaseShareActivity and finishes it on any click of the view it is
 * attached to.
 */
package com.zalvavan.juhaojiancai.base;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {

    final BaseShareActivity activity;

    ShareCloseListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancel closes the share sheet.
        activity.finish();
    }
}
