/*
 * HHDialogListener for UserOrderInfoActivity that only dismisses the dialog passed to onClick and
 * takes no order action, unlike UserOrderStatusDialogListener.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

// 仅关闭对话框的监听器
class UserOrderCloseDialogListener implements HHDialogListener {
    final UserOrderInfoActivity activity; // 外部Activity引用

    // 构造方法，传入Activity
    UserOrderCloseDialogListener(UserOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // 关闭对话框
        dialog.dismiss();
    }
}
