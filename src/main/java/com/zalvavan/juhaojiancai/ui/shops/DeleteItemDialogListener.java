/*
 * Confirm callback for removing one search-history entry. It keeps the KeywordClickListener that
 * created it and the list position, and on click calls deleteHistoryItem on that listener's
 * activity.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 删除单个搜索历史条目的确认对话框监听器。
 * 点击确定后调用Activity的deleteHistoryItem方法删除指定位置的条目。
 */
class DeleteItemDialogListener implements HHDialogListener {
    final ShopsSearchGoodsActivity.KeywordClickListener outer;   // 外部监听器实例
    final int position;                  // 要删除的条目位置

    DeleteItemDialogListener(ShopsSearchGoodsActivity.KeywordClickListener keywordListener, int itemPosition) {
        super();
        outer = keywordListener;
        position = itemPosition;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // 调用Activity的删除方法，删除指定位置的历史记录
        outer.activity.deleteHistoryItem(position);
        // Dismissal comes after the delete call, so if deleteHistoryItem throws, the dialog stays
        // open.
        dialog.dismiss();
    }
}
