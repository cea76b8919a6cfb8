/*
 * Cancel button of the collection dialog. Closing the dialog is its only effect, so the collected
 * list stays as it was.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 取消
 */
class CollectDialogDismissListener implements HHDialogListener {

    final UserConstructionCollectListActivity activity;

    CollectDialogDismissListener(UserConstructionCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
