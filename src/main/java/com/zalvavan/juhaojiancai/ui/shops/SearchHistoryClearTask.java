package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.store.SearchHistoryManager;

/**
 * Clears stored search history of type "1" off the UI thread, then posts message 2 to the
 * activity.
 */
class SearchHistoryClearTask implements Runnable {
	final ShopsSearchGoodsActivity searchActivity;

	SearchHistoryClearTask(ShopsSearchGoodsActivity shopsSearchGoodsActivity) {
		searchActivity = shopsSearchGoodsActivity;
	}

	@Override
	public void run() {
		SearchHistoryManager.getInstance(searchActivity.getPageContext()).clearSearchHistory("1");
		Message message = searchActivity.getNewHandlerMessage();
		message.what = 2;
		searchActivity.sendHandlerMessage(message);
	}
}
