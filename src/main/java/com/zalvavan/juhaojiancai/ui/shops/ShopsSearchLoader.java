/*
 * Reads the search history for the activity's searchType from SearchHistoryManager into
 * historyWords, then posts handler message 0. The field is written before the message, so the
 * handler sees the loaded list.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.zalvavan.juhaojiancai.store.SearchHistoryManager;

/**
 * 加载搜索历史的Runnable。
 */
class ShopsSearchLoader implements Runnable {
    final ShopsSearchGoodsActivity activity; // 外部Activity实例

    ShopsSearchLoader(ShopsSearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        // 获取搜索历史
        activity.historyWords = SearchHistoryManager.getInstance(activity.getPageContext()).getSearchHistory(activity.searchType);
        // 发送消息 0 通知页面
        activity.sendHandlerMessage(0);
    }
}
