/*
 * Confirm callback for UserOrderInfoActivity that calls operateOrder with the fixed values "7" and
 * 6, then dismisses the dialog. The dialog therefore closes only after operateOrder returns.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

// 确认后执行订单状态操作的对话框监听器
class UserOrderStatusDialogListener implements HHDialogListener {
    final UserOrderInfoActivity activity; // 外部Activity引用

    // 构造方法，传入Activity
    UserOrderStatusDialogListener(UserOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        activity.operateOrder("7", 6);
        // 关闭对话框
        dialog.dismiss();
    }
}
