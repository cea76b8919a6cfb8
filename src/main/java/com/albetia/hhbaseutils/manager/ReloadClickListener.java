/*
 * Click handler that the load manager attaches to the failed overlay when the page set none. A tap
 * restarts loading, which calls the loader's onPageLoad again.
 */
package com.albetia.hhbaseutils.manager;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * Default click on the failed view: load again.
 */
class ReloadClickListener implements View.OnClickListener {

	final HHLoadViewManager manager;

	ReloadClickListener(HHLoadViewManager manager_) {
		manager = manager_;
	}

	@Override
	public void onClick(View v) {
		manager.changeLoadState(HHLoadState.LOADING);
	}
}
