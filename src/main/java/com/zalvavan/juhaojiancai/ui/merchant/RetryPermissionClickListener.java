/*
 * Dialog click handler that calls the activity's onPermissionDialogConfirm for any button,
 * ignoring the dialog and the button index.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.content.DialogInterface;

class RetryPermissionClickListener implements DialogInterface.OnClickListener {
    final CheckPermissionsActivity activity;

    RetryPermissionClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.onPermissionDialogConfirm();
    }
}
