/*
 * Cancel-button handler for the logout confirm dialog built in
 * SettingMainActivity.showLogoutDialog. Pressing it only closes the dialog and leaves the session
 * as it is.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class DialogDismissListener implements HHDialogListener {
    final SettingMainActivity activity;
    DialogDismissListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View empty) {
        dialog.dismiss();
    }
}
