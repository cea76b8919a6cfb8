/*
 * Runs on the thread loadData starts: fetches the fragment's current page, records its size (0 for
 * null), then sends message 1000 for processHandlerMsg.
 */
package com.albetia.hhbaseutils.frag;

class ListLoadTask implements Runnable {

	final HHBaseListViewFragement fragment;

	ListLoadTask(HHBaseListViewFragement basefragment) {
		fragment = basefragment;
	}

	@Override
	public void run() {
		fragment.pageData = fragment.loadPage(fragment.pageIndex);
		fragment.loadedCount = fragment.pageData == null ? 0 : fragment.pageData.size();
		fragment.sendHandlerMessage(1000);
	}
}
