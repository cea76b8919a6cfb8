/*
 * Tapping the failed or empty view sets MainSearchGoodsListActivity's load state back to
 * HHLoadState.LOADING, from which any reload follows.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class MainSearchGoodsRetryListener implements android.view.View.OnClickListener {

	final MainSearchGoodsListActivity activity;
	MainSearchGoodsRetryListener(MainSearchGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeLoadState(HHLoadState.LOADING);
	}

}
