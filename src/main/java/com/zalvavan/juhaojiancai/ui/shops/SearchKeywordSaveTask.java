/*
 * Deletes one saved search word, the entry of the activity's historyWords at the given position
 * for the activity's search type, then posts message 3 to the activity with that same position in
 * arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.zalvavan.juhaojiancai.store.SearchHistoryManager;

class SearchKeywordSaveTask implements Runnable {
	final ShopsSearchGoodsActivity searchActivity;
	final int mPosition;

	SearchKeywordSaveTask(ShopsSearchGoodsActivity shopsSearchGoodsActivity, int position) {
		searchActivity = shopsSearchGoodsActivity;
		mPosition = position;
	}

	@Override
	public void run() {
		SearchHistoryManager.getInstance(searchActivity.getPageContext())
				.deleteSearchHistory(searchActivity.historyWords.get(mPosition), searchActivity.searchType);
		Message message = searchActivity.getNewHandlerMessage();
		message.what = 3;
		message.arg1 = mPosition;
		searchActivity.sendHandlerMessage(message);

	}
}
