/*
 * Loads the current page on its thread, stores items and count on the activity, then sends message
 * 1000 to show them.
 */
package com.albetia.hhbaseutils.ui;

class ListPageLoadTask implements Runnable {

	final HHBaseRefreshListViewActivity activity;

	ListPageLoadTask(HHBaseRefreshListViewActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		activity.pageData = activity.loadPage(activity.pageIndex);
		activity.loadedCount = activity.pageData == null ? 0 : activity.pageData.size();
		activity.sendHandlerMessage(1000);
	}
}
