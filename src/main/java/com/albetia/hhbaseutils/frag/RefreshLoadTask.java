/*
 * Body of the thread loadData starts: loads pageIndex's page, sets loadedCount to its size or 0
 * when null, then sends message 1000 back to the fragment's handler.
 */
package com.albetia.hhbaseutils.frag;

class RefreshLoadTask implements Runnable {

	final HHBaseRefreshListViewFragement fragment;

	RefreshLoadTask(HHBaseRefreshListViewFragement baserefreshlistviewfragement) {
		fragment = baserefreshlistviewfragement;
	}

	@Override
	public void run() {
		fragment.pageData = fragment.loadPage(fragment.pageIndex);
		// A null page counts as 0 so the footer and next-page checks treat failure as the end.
		fragment.loadedCount = fragment.pageData == null ? 0 : fragment.pageData.size();
		fragment.sendHandlerMessage(1000);
	}
}
