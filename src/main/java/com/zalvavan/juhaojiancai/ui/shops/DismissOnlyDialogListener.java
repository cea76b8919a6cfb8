/*
 * HHDialogListener for dialogs opened from ShopsSearchGoodsActivity.KeywordClickListener; it only
 * dismisses the dialog it is handed and changes no search history.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 仅关闭对话框的简单监听器。
 */
class DismissOnlyDialogListener implements HHDialogListener {
    final ShopsSearchGoodsActivity.KeywordClickListener outer;

    DismissOnlyDialogListener(ShopsSearchGoodsActivity.KeywordClickListener keywordListener) {
        super();
        outer = keywordListener;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // 直接关闭对话框
        dialog.dismiss();
    }
}
