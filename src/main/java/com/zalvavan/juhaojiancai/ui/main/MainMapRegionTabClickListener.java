/*
 * Tab click for the region picker that steps back one level. The level-2 tab reshows the provinces
 * and the level-3 tab reshows the cities, both from the cached lists without a new request.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

class MainMapRegionTabClickListener implements android.view.View.OnClickListener {

	final MainMapSearchResultActivity activity;
	final int level;

	MainMapRegionTabClickListener(MainMapSearchResultActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void onClick(View v) {
		if (2 == level) {
			activity.showAddresses( activity.firstPageAddresses,1);
		} else if (3 == level) {
			activity.showAddresses( activity.secondPageAddresses,2);
		}
	}

}
