/*
 * Dialog button handler whose only effect is closing the dialog, leaving the goods collection list
 * unchanged and sending no request.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：取消删除监听事件
 */
class DismissDialogListener implements HHDialogListener{
    final UserGoodsCollectListActivity activity;

    DismissDialogListener(UserGoodsCollectListActivity userGoodsCollectListActivity) {
        this.activity = userGoodsCollectListActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
