/*
 * Back button on the map search screen; a click finishes MainMapSearchResultActivity.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

class MainMapSearchBackListener implements android.view.View.OnClickListener {

	final MainMapSearchResultActivity activity;

	MainMapSearchBackListener(MainMapSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
