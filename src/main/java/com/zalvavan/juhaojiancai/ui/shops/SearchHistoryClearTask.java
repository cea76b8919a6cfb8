package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.store.SearchHistoryManager;

/**
 * Clears the stored search history of the page's search type off the UI thread, then posts message 2 to the
 * activity.
 */
class SearchHistoryClearTask implements Runnable {
	final ShopsSearchGoodsActivity searchActivity;

	SearchHistoryClearTask(ShopsSearchGoodsActivity shopsSearchGoodsActivity) {
		searchActivity = shopsSearchGoodsActivity;
	}

	@Override
	public void run() {
		SearchHistoryManager.getInstance(searchActivity.getPageContext()).clearSearchHistory(searchActivity.searchType);
		Message message = searchActivity.getNewHandlerMessage();
		message.what = 2;
		searchActivity.sendHandlerMessage(message);
	}
}
