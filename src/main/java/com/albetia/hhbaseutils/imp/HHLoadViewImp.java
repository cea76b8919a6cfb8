package com.albetia.hhbaseutils.imp;

import com.albetia.hhbaseutils.manager.HHLoadViewManager;
import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * A page whose content is loaded before it is shown.
 */
public interface HHLoadViewImp {

	/** Starts loading the page data; called each time the page enters the loading state. */
	void onPageLoad();

	/**
	 * Runs once the page skeleton exists and before any content view; returns true when the page
	 * has set its load state itself, false to start in the loading state.
	 */
	boolean initOnCreate();

	/**
	 * Through HHLoadViewManager, LOADING calls onPageLoad again, and the first SUCCESS builds the
	 * content.
	 */
	void changeLoadState(HHLoadState state);

	HHLoadViewManager getLoadViewManager();
}
