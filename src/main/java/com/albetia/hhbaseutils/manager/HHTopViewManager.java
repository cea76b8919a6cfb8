package com.albetia.hhbaseutils.manager;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.imp.HHTopViewManagerImp;

/**
 * Holds the top bar a page shows in its top container.
 */
public class HHTopViewManager {

	private final HHTopViewManagerImp topView;

	public HHTopViewManager(LinearLayout topContainer, HHTopViewManagerImp topView) {
		this.topView = topView;
		topContainer.addView(topView.getTopLayout(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** The top bar shown; the pages' default is a {@link com.albetia.hhbaseutils.topview.DefaultTopView}. */
	public HHTopViewManagerImp getTopView() {
		return topView;
	}
}
