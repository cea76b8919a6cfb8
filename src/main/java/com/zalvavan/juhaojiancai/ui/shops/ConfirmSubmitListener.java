/*
 * Confirm callback for the dialog opened by ConfirmDialogClickListener. It dismisses the dialog
 * first, then reaches the search activity through owner.activity and calls loadHotSearch.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 确认对话框的确定回调，关闭对话框后调用页面的 loadHotSearch。
 */
class ConfirmSubmitListener implements HHDialogListener {
    final ConfirmDialogClickListener owner; // 外部监听器实例

    ConfirmSubmitListener(ConfirmDialogClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onClick(Dialog dialog, View okButton) {
        // 关闭确认对话框
        dialog.dismiss();
        owner.activity.loadHotSearch();
    }
}
