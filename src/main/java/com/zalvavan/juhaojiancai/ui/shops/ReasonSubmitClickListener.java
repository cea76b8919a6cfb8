/*
 * Submit handler for a reason-entry dialog. If the trimmed EditText text is empty, it shows the
 * check_cause toast and leaves the dialog open. Otherwise it calls placeOrder with the stored
 * action type and the reason, then dismisses the dialog.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

/**
 * 原因提交的点击监听器，用于校验原因并发起订单操作。
 */
class ReasonSubmitClickListener implements View.OnClickListener {
    final MerchantOrderInfoActivity activity; // 外部Activity实例
    final EditText input;                     // 原因输入框
    final String argB;                        // 操作类型
    final Dialog dialog;                      // 触发的对话框

    ReasonSubmitClickListener(MerchantOrderInfoActivity orderActivity, EditText reasonInput, String actionType, Dialog targetDialog) {
        activity = orderActivity;
        input = reasonInput;
        argB = actionType;
        dialog = targetDialog;
    }

    @Override
    public void onClick(View view) {
        // 获取用户输入的原因
        String reason = input.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            // 如果原因为空，提示用户
            TipManager.getInstance().showToast(activity.getPageContext(), R.string.check_cause);
        } else {
            // 执行订单状态操作
            activity.placeOrder(argB, reason);
            dialog.dismiss();
        }
    }
}
