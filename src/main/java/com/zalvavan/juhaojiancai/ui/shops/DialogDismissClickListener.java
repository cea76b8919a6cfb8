/*
 * Plain View click listener tied to one Dialog captured at construction for
 * MerchantOrderInfoActivity. Clicking the view dismisses that stored dialog, unlike the
 * HHDialogListener classes, which receive the dialog as an argument.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

// 对话框关闭点击监听器
class DialogDismissClickListener implements View.OnClickListener {
    final MerchantOrderInfoActivity activity; // 外部Activity引用
    final Dialog dialog; // 要关闭的对话框

    // 构造方法，传入Activity和Dialog
    DialogDismissClickListener(MerchantOrderInfoActivity orderActivity, Dialog targetDialog) {
        activity = orderActivity;
        dialog = targetDialog;
    }

    @Override
    public void onClick(View view) {
        // 关闭对话框
        dialog.dismiss();
    }
}
