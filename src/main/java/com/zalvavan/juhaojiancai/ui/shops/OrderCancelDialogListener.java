/*
 * Confirm callback on MerchantOrderInfoActivity that dismisses the dialog, then calls doAction
 * with an empty string. MerchantOrderCallBack uses the same entry point with a supplied reason.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 确认对话框的监听器。
 * 用户点击确定时，关闭对话框并以空原因调用 doAction。
 */
class OrderCancelDialogListener implements HHDialogListener {
    final MerchantOrderInfoActivity activity;

    OrderCancelDialogListener(MerchantOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // 传入空原因
        activity.doAction("");
    }
}
