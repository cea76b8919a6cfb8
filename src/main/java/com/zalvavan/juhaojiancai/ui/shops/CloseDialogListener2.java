/*
 * Cancel callback that ConfirmDialogClickListener passes to DialogHelper.showConfirmDialog;
 * clicking it only dismisses the dialog and starts no other action.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 取消确认对话框的回调，点击取消后直接关闭对话框。
 */
class CloseDialogListener2 implements HHDialogListener {
    final ConfirmDialogClickListener owner; // 外部监听器实例

    CloseDialogListener2(ConfirmDialogClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onClick(Dialog dialog, View cancelButton) {
        dialog.dismiss();
    }
}
