/*
 * Confirm handler for removing a collected merchant: it closes the dialog, then asks the activity
 * to cancel the collection at the stored position.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：删除收藏商家监听事件
 */
class DeleteMerchantCollectListener implements HHDialogListener {
    final UserMerchantCollectListActivity activity;
    final int position;

    DeleteMerchantCollectListener(UserMerchantCollectListActivity userMerchantCollectListActivity, int position) {
        this.activity = userMerchantCollectListActivity;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        //发起请求
        activity.cancelCollect(position);
    }
}
