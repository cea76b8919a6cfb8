/*
 * Builds the view in a fixed order: the parent makes the root view, the subclass's initView
 * supplies the content given to setBaseView, then initValues and initListeners run.
 */
package com.albetia.hhbaseutils.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment的基类，继承后需要实现initView()方法返回一个视图
 * 
 */
public abstract class HHBaseFragment extends HHFragment {

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		View initView = initView();
		setBaseView(initView);
		// Runs before initListeners, so values read from arguments are ready when listeners are
		// registered.
		initValues();
		initListeners();
		return rootView;
	}
}
