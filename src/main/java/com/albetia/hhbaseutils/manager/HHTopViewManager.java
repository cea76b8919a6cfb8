package com.albetia.hhbaseutils.manager;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.imp.HHTopViewManagerImp;

/**
 * Holds the top bar a page shows in its top container.
 */
public class HHTopViewManager {

	private final HHTopViewManagerImp topView;

	/**
	 * The bar is added as soon as the manager is built, so two managers on one container stack two
	 * bars.
	 */
	public HHTopViewManager(LinearLayout topContainer, HHTopViewManagerImp topView) {
		this.topView = topView;
		// The bar's own height: wrapped, its bottom-aligned line would stretch it over the page.
		topContainer.addView(topView.getTopLayout(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				topContainer.getResources().getDimensionPixelSize(R.dimen.hh_top_height)));
	}

	/** The top bar shown; the pages' default is a {@link com.albetia.hhbaseutils.topview.DefaultTopView}. */
	public HHTopViewManagerImp getTopView() {
		return topView;
	}
}
