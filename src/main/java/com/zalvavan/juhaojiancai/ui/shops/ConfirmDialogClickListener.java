/*
 * On click, opens a confirmation dialog showing the del_all_tips text. The confirm side is a
 * ConfirmSubmitListener and the cancel side is a CloseDialogListener2.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;

// 点击后弹出确认对话框
class ConfirmDialogClickListener implements View.OnClickListener {
    final ShopsSearchGoodsActivity activity; // 绑定的外部Activity

    // 构造方法，传入活动对象
    ConfirmDialogClickListener(ShopsSearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        // 显示确认删除对话框
        DialogHelper.showConfirmDialog(
                activity.getPageContext(), // 上下文
                activity.getString(R.string.del_all_tips), // 提示文本
                new ConfirmSubmitListener(this), // 确定按钮监听器
                new CloseDialogListener2(this), // 取消按钮监听器
                true
        );
    }
}
