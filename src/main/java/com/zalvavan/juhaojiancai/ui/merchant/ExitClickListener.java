/*
 * Dialog click handler that finishes the held CheckPermissionsActivity for whichever button it is
 * attached to, ignoring the button index.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final CheckPermissionsActivity activity;

    ExitClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
