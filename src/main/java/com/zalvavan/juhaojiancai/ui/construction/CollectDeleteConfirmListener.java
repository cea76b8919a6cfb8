/*
 * Confirm button of the delete-collection dialog, which closes the dialog and then asks the
 * activity to delete one collected item.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 确认删除
 */
class CollectDeleteConfirmListener implements HHDialogListener {

    final UserConstructionCollectListActivity activity;
    final int position;

    CollectDeleteConfirmListener(UserConstructionCollectListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // The stored position is one higher than the data index, so position 3 deletes index 2.
        activity.deleteCollect(position - 1);
    }
}
