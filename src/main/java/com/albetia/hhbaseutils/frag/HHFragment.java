package com.albetia.hhbaseutils.frag;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.imp.HHPageBaseOper;
import com.albetia.hhbaseutils.manager.HHTopViewManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the fragments: the page skeleton of the activities (top bar without back,
 * content container, bottom container) and a handler delivering to processHandlerMsg.
 */
public abstract class HHFragment extends Fragment implements HHPageBaseOper {

	private LinearLayout topContainer;
	private FrameLayout baseContainerLayout;
	private View baseView;
	private HHTopViewManager topManager;
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Null until onCreateView runs, so getHandler and both sendHandlerMessage methods need the
		// view created first.
		handler = new FragmentHandler(this, this);
		View rootView = inflater.inflate(R.layout.hh_activity_main, container, false);
		topContainer = (LinearLayout) rootView.findViewById(R.id.hh_ll_base_top);
		baseContainerLayout = (FrameLayout) rootView.findViewById(R.id.hh_fl_base_container);
		// Reset with each new view, so setBaseView never tries to remove content from a previous
		// layout.
		baseView = null;
		topManager = new HHTopViewManager(topContainer, new DefaultTopView(getActivity(), false));
		return rootView;
	}

	@Override
	public Context getPageContext() {
		return getActivity();
	}

	@SuppressWarnings("unchecked")
	public <T> T getViewByID(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public Handler getHandler() {
		return handler;
	}

	public void sendHandlerMessage(Message msg) {
		handler.sendMessage(msg);
	}

	public void sendHandlerMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/** Receives every message sent through the page's handler, on the main thread. */
	public abstract void processHandlerMsg(Message msg);

	/**
	 * Works only while the bar is the DefaultTopView set in onCreateView; any other bar makes this
	 * cast throw.
	 */
	public void setPageTitle(int titleRes) {
		((DefaultTopView) topManager.getTopView()).getTitleTextView().setText(titleRes);
	}

	public HHTopViewManager getTopManager() {
		return topManager;
	}

	public LinearLayout getTopContainer() {
		return topContainer;
	}

	@Override
	public FrameLayout getBaseContainerLayout() {
		return baseContainerLayout;
	}

	@Override
	public void setBaseView(View view) {
		// Replaces earlier content. Index 0 puts it under any load-state view already in the
		// container.
		if (baseView != null) baseContainerLayout.removeView(baseView);
		baseView = view;
		baseContainerLayout.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Asks for the permissions not yet granted.
	 *
	 * @param tip shown when a permission was refused before
	 * @return false when all are granted (the caller goes on), true when a request was issued
	 */
	public boolean checkPermissions(String[] permissions, String tip) {
		// Below API 23, permissions are granted at install, so there is nothing to ask.
		if (Build.VERSION.SDK_INT < 23) return false;
		List<String> missing = new ArrayList<String>();
		boolean refusedBefore = false;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
				// True when the user refused this permission before without choosing not to be
				// asked again.
				refusedBefore |= shouldShowRequestPermissionRationale(permission);
			}
		}
		if (missing.isEmpty()) return false;
		if (refusedBefore) TipManager.getInstance().showToast(getActivity(), tip);
		// Request code 0. The answer arrives in this fragment's onRequestPermissionsResult.
		requestPermissions(missing.toArray(new String[missing.size()]), 0);
		return true;
	}
}
