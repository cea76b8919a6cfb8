package com.albetia.hhbaseutils.ui;

import android.os.Bundle;

import com.albetia.hhbaseutils.imp.HHLoadViewImp;
import com.albetia.hhbaseutils.manager.HHLoadViewManager;
import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * Activity that loads its data first: it starts in the loading state (unless initOnCreate says it
 * set a state itself), and its content is created on the first success.
 */
public abstract class HHBaseDataActivity extends HHActivity implements HHLoadViewImp {

	private HHLoadViewManager loadViewManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must exist before initOnCreate runs, since subclasses may change the load
		// state from inside it.
		loadViewManager = new HHLoadViewManager(this, this);
		// initOnCreate returns true when it has set a load state itself; on false the page shows
		// LOADING. That default runs after it, so a state it set is overwritten when it returns
		// false.
		if (!initOnCreate()) changeLoadState(HHLoadState.LOADING);
	}

	@Override
	public void changeLoadState(HHLoadState state) {
		loadViewManager.changeLoadState(state);
	}

	@Override
	public HHLoadViewManager getLoadViewManager() {
		return loadViewManager;
	}
}
