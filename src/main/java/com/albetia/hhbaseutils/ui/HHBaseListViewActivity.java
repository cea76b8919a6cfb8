/*
 * Changes only the layout of the paged refresh list; loading and paging stay as inherited.
 */
package com.albetia.hhbaseutils.ui;

import android.view.View;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;

/**
 * The paged list activity on a swipe-to-refresh list view.
 */
public abstract class HHBaseListViewActivity<T> extends HHBaseRefreshListViewActivity<T> {

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.hh_activity_listview, null);
		// The inherited listeners and handler use this field.
		listView = ViewUtils.findViewById(view, R.id.hh_lv_base);
		return view;
	}
}
