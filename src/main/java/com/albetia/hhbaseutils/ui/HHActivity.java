/*
 * Sets up each page's shared skeleton in onCreate, and subclasses fill it in. setBaseView puts
 * content into the middle container and the top manager holds the bar. Messages sent through
 * sendHandlerMessage come back on the main thread to processHandlerMsg. The page joins the
 * activity stack when created and leaves it on destroy. Everything built in onCreate is null until
 * super.onCreate has run, so subclasses call it first.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.imp.HHPageBaseOper;
import com.albetia.hhbaseutils.manager.ActivityStackManager;
import com.albetia.hhbaseutils.manager.HHTopViewManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of the activities: a page skeleton (top bar, content container, bottom container),
 * a main-thread handler delivering to processHandlerMsg, and registration in the activity stack.
 */
public abstract class HHActivity extends FragmentActivity implements HHPageBaseOper {

	private RelativeLayout baseParentLayout;
	private LinearLayout topContainer;
	private FrameLayout baseContainerLayout;
	private LinearLayout bottomContainer;
	private View baseView;
	private HHTopViewManager topManager;
	protected Handler handler;
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().addActivity(this);
		// The handler exists before the layout, so a subclass can send messages as soon as
		// super.onCreate returns.
		handler = new ActivityHandler(this);
		// The finds below depend on this layout; a later setContentView by a subclass would leave
		// these fields pointing at detached views.
		setContentView(R.layout.hh_activity_main);
		baseParentLayout = (RelativeLayout) findViewById(R.id.hh_rl_base_parent);
		topContainer = (LinearLayout) findViewById(R.id.hh_ll_base_top);
		baseContainerLayout = (FrameLayout) findViewById(R.id.hh_fl_base_container);
		bottomContainer = (LinearLayout) findViewById(R.id.hh_ll_base_bottom);
		topManager = new HHTopViewManager(topContainer, new DefaultTopView(this, true));
	}

	@Override
	protected void onDestroy() {
		// Marked before the stack removal and the super call, so isActivityAlive already answers
		// false while the page is torn down.
		destroyed = true;
		ActivityStackManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public Context getPageContext() {
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> T getViewByID(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	public Handler getHandler() {
		return handler;
	}

	public Message getNewHandlerMessage() {
		return handler.obtainMessage();
	}

	public void sendHandlerMessage(Message msg) {
		handler.sendMessage(msg);
	}

	public void sendHandlerMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/** Receives every message sent through the page's handler, on the main thread. */
	public abstract void processHandlerMsg(Message msg);

	public void setPageTitle(int titleRes) {
		setPageTitle(getString(titleRes));
	}

	/**
	 * The current top view must be a DefaultTopView; another bar type makes the cast throw.
	 */
	public void setPageTitle(String title) {
		((DefaultTopView) topManager.getTopView()).getTitleTextView().setText(title);
	}

	public HHTopViewManager getTopManager() {
		return topManager;
	}

	public RelativeLayout getBaseParentLayout() {
		return baseParentLayout;
	}

	public LinearLayout getTopContainer() {
		return topContainer;
	}

	@Override
	public FrameLayout getBaseContainerLayout() {
		return baseContainerLayout;
	}

	public LinearLayout getBottomContainer() {
		return bottomContainer;
	}

	@Override
	public void setBaseView(View view) {
		if (baseView != null) baseContainerLayout.removeView(baseView);
		baseView = view;
		// Index 0 puts the content under the container's other children, which draw over it; any
		// earlier content view was removed first, so only one is kept.
		baseContainerLayout.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isActivityAlive() {
		return !destroyed;
	}

	/**
	 * Asks for the permissions not yet granted.
	 *
	 * @param tip shown when a permission was refused before
	 * @return false when all are granted (the caller goes on), true when a request was issued
	 */
	public boolean checkPermissions(String[] permissions, String tip) {
		// Before API 23 permissions are granted at install, so there is nothing to ask.
		if (Build.VERSION.SDK_INT < 23) return false;
		List<String> missing = new ArrayList<String>();
		boolean refusedBefore = false;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
				// True for a permission the user refused before; one such permission among the
				// missing is enough to show tip.
				refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
			}
		}
		if (missing.isEmpty()) return false;
		if (refusedBefore) TipManager.getInstance().showToast(this, tip);
		// Only the missing ones are requested: of three with one granted, two go out with request
		// code 0, and the answer arrives in onRequestPermissionsResult.
		ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 0);
		return true;
	}
}
