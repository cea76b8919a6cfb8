/*
 * Builds the default top bar from one inflated layout and hands out its parts, so pages can set
 * the title, the right-hand area and the colours; it only holds views and keeps no other state.
 */
package com.albetia.hhbaseutils.topview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.imp.HHTopViewManagerImp;

/**
 * The default top bar: back, title, a "more" area on the right and a bottom line. Back finishes
 * the activity unless a page sets its own listener.
 */
public class DefaultTopView implements HHTopViewManagerImp {

	private final View topLayout;
	private final TextView backTextView;
	private final TextView titleTextView;
	private final LinearLayout moreLayout;
	private final TextView moreTextView;
	private final View lineView;

	/**
	 * @param showBack false hides the back view (fragments)
	 */
	public DefaultTopView(Activity activity, boolean showBack) {
		// Inflated with no parent, so the bar belongs to no view group until whoever calls
		// getTopLayout adds it.
		topLayout = View.inflate(activity, R.layout.hh_include_top_default, null);
		backTextView = (TextView) topLayout.findViewById(R.id.hh_tv_top_back);
		titleTextView = (TextView) topLayout.findViewById(R.id.hh_tv_top_title);
		moreLayout = (LinearLayout) topLayout.findViewById(R.id.hh_ll_top_more);
		moreTextView = (TextView) topLayout.findViewById(R.id.hh_tv_top_more);
		lineView = topLayout.findViewById(R.id.hh_tv_top_line);
		// GONE rather than INVISIBLE, so a hidden back view takes no room in the bar.
		backTextView.setVisibility(showBack ? View.VISIBLE : View.GONE);
		// The listener is set even when back is hidden, so making the view visible later needs no
		// new listener.
		backTextView.setOnClickListener(new BackClickListener(activity));
	}

	@Override
	public View getTopLayout() {
		return topLayout;
	}

	public TextView getBackTextView() {
		return backTextView;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public LinearLayout getMoreLayout() {
		return moreLayout;
	}

	public TextView getMoreTextView() {
		return moreTextView;
	}

	/** Bar background color; 0 is transparent. */
	public void setBackgroundColor(int color) {
		topLayout.setBackgroundColor(color);
	}

	public void setBackgroundColorRes(int colorRes) {
		// Takes a colour resource id, not a colour; it is resolved through the bar's own context
		// into the colour value that setBackgroundColor takes.
		topLayout.setBackgroundColor(ContextCompat.getColor(topLayout.getContext(), colorRes));
	}

	public void setTitleBarBackground(int drawableRes) {
		topLayout.setBackgroundResource(drawableRes);
	}

	public void setLineVisibility(int visibility) {
		lineView.setVisibility(visibility);
	}
}
