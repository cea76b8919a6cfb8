/*
 * Opens the share popup on the share page once the user is signed in, and otherwise sends the user
 * to the login screen. Each of the popup's four share buttons gets a listener that wraps this
 * object. Through it, those listeners reach the activity to share and to dismiss the popup.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.juhaojiancai.popup.SharePopup;

/**
 * @Description 分享按钮点击
 */
class ShareButtonClickListener implements View.OnClickListener {

    final MainShareActivity activity;

    ShareButtonClickListener(MainShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(activity.getPageContext())) {
            // The popup is built only on the first tap and then reused, so it keeps the shareInfo
            // that was current when it was created.
            if (activity.sharePopup == null) {
                activity.sharePopup = new SharePopup(activity.getPageContext(), activity.shareInfo);
            }
            // Fresh listeners are attached on every tap, replacing the ones set on the earlier
            // tap.
            activity.sharePopup.setButtonListeners(activity.getPageContext(),
                    new ShareTypeOneClickListener(this),
                    new ShareTypeZeroClickListener(this),
                    new ShareTypeTwoClickListener(this),
                    new ShareTypeThreeClickListener(this));
            // Anchoring to the window's decor view with Gravity.BOTTOM shows the popup along the
            // bottom edge of the screen.
            activity.sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            activity.startActivity(new Intent(activity.getPageContext(), UserLoginActivity.class));
        }
    }
}
