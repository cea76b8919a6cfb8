/*
 * Opens the region picker: on the first tap it requests the province level, and on later taps it
 * shows the cached list directly.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.AndroidUtils;

/**
 * 选择地区：未加载时先请求一级地区，否则直接弹出选择框
 */
class MainMapSearchClickListener implements android.view.View.OnClickListener {

	final MainMapSearchResultActivity activity;
	MainMapSearchClickListener(MainMapSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard, if it is up, before the region list opens.
		if (activity.isKeyboardShowing()) {
			AndroidUtils.hideSoftInput(activity.getPageContext(), activity.backView);
		}
		if (activity.firstPageAddresses == null) {
			// The first-level request passes "1" as its keyword; the list appears once the load
			// task's message arrives.
			activity.loadAddresses(1, "1");
		} else {
			activity.showAddresses(activity.firstPageAddresses, 1);
		}
	}

}
