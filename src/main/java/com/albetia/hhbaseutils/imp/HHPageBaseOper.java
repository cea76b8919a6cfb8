package com.albetia.hhbaseutils.imp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * What a page (activity or fragment) offers to the managers that build its content.
 */
public interface HHPageBaseOper {

	Context getPageContext();

	/** Creates the page content; runs before initValues and initListeners. */
	View initView();

	/**
	 * Runs once, after initView's result has been put into the container.
	 */
	void initValues();

	/**
	 * Runs last, after initValues, so the views exist and hold their values.
	 */
	void initListeners();

	/** Puts the content into the container, under any load-state view. */
	void setBaseView(View view);

	FrameLayout getBaseContainerLayout();
}
