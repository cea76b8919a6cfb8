/*
 * Confirm handler for deleting collected goods: it closes the dialog first, then hands the stored
 * value string to the activity's deleteGoods.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * //功能：确认删除监听事件
 */
class GoodsCollectConfirmListener implements HHDialogListener {
    final UserGoodsCollectListActivity activity;
    final String values;

    GoodsCollectConfirmListener(UserGoodsCollectListActivity userGoodsCollectListActivity, String value) {
        this.activity = userGoodsCollectListActivity;
        this.values = value;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.deleteGoods(values);
    }
}
