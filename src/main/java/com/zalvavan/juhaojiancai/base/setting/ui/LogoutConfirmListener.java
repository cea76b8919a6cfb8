/*
 * Confirm-button handler for the settings logout dialog. It closes the dialog, asks UserSession to
 * log out with LogoutSuccessCallback, and finishes the settings screen.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.zalvavan.juhaojiancai.common.UserSession;

class LogoutConfirmListener implements HHDialogListener {
    final SettingMainActivity activity;
    LogoutConfirmListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View empty) {
        dialog.dismiss();
        // The Handler is created here, on the thread running the click.
        UserSession.logout(activity.getPageContext(), new LogoutSuccessCallback(this), new Handler());
        activity.finish();
    }
}
