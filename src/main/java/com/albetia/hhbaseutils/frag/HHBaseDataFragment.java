/*
 * Adds a load-state view manager to HHFragment. After the parent creates the view, a manager is
 * built over this fragment, clicks on the no-data view are wired back to loading, and the
 * subclass's initOnCreate decides whether the page starts in LOADING. Every later state change is
 * forwarded to the manager.
 */
package com.albetia.hhbaseutils.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albetia.hhbaseutils.imp.HHLoadViewImp;
import com.albetia.hhbaseutils.manager.HHLoadViewManager;
import com.albetia.hhbaseutils.model.HHLoadState;

public abstract class HHBaseDataFragment extends HHFragment implements HHLoadViewImp{
	/** 数据加载处理类 */
	private HHLoadViewManager loadViewManager;
	@Override
	public void changeLoadState(HHLoadState state) {
		loadViewManager.changeLoadState(state);
	}
	
	@Override
	public HHLoadViewManager getLoadViewManager() {
		return loadViewManager;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Built before any changeLoadState call in this method, since changeLoadState dereferences
		// this field.
		loadViewManager = new HHLoadViewManager(this, this);
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new RetryClickListener(this), false);
		boolean boo = initOnCreate();
		// A false return puts the page into LOADING; true leaves the state as the subclass set it.
		if(!boo)changeLoadState(HHLoadState.LOADING);
		return rootView;
	}
}
