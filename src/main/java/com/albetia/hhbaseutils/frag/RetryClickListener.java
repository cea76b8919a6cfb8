/*
 * Click handler for the no-data view: sets the fragment back to LOADING, which HHBaseDataFragment
 * forwards to its manager.
 */
package com.albetia.hhbaseutils.frag;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class RetryClickListener implements View.OnClickListener {

	final HHBaseDataFragment fragment;

	RetryClickListener(HHBaseDataFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.changeLoadState(HHLoadState.LOADING);
	}
}
