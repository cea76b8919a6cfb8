/*
 * Share-popup button that calls MainShareActivity.share with type 0 and the activity's shareModel,
 * then dismisses the popup. The field named activity holds the ShareButtonClickListener.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

class ShareTypeZeroClickListener implements View.OnClickListener {

    final ShareButtonClickListener activity;

    ShareTypeZeroClickListener(ShareButtonClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activity.share(0, activity.activity.shareModel);
        activity.activity.sharePopup.dismiss();
    }
}
