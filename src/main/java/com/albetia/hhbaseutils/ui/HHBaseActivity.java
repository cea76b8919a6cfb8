package com.albetia.hhbaseutils.ui;

import android.os.Bundle;

/**
 * Activity whose content shows at once: initView, then initValues, then initListeners.
 */
public abstract class HHBaseActivity extends HHActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is attached first, so initValues and initListeners can use its children.
		setBaseView(initView());
		initValues();
		initListeners();
	}
}
