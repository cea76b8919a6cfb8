/*
 * HHDialogListener used by MerchantOrderInfoActivity; its click only dismisses the dialog it
 * receives and calls nothing on the stored activity.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 商家订单页对话框的监听，点击后直接关闭该对话框。
 */
class MerchantDismissDialogListener implements HHDialogListener {
    final MerchantOrderInfoActivity activity;

    MerchantDismissDialogListener(MerchantOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // 关闭当前对话框
        dialog.dismiss();
    }
}
