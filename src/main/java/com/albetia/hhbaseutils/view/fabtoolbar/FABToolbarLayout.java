package com.albetia.hhbaseutils.view.fabtoolbar;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 功能:浮动按钮展开的工具栏
 * <p>
 * Holds a floating button and a toolbar (its other child): a tap on the button shows the toolbar
 * in its place, hide() brings the button back.
 */
public class FABToolbarLayout extends FrameLayout implements View.OnClickListener {

	private View fab;
	private View toolbar;

	public FABToolbarLayout(Context context) {
		super(context);
	}

	public FABToolbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every child that isn't a FloatingActionButton is hidden, and the last such child is the
		// toolbar.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof FloatingActionButton) {
				fab = child;
				fab.setOnClickListener(this);
			} else {
				toolbar = child;
				toolbar.setVisibility(GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		show();
	}

	public boolean isShowing() {
		// False until inflation has found a toolbar.
		return toolbar != null && toolbar.getVisibility() == VISIBLE;
	}

	/**
	 * show and hide need a layout holding both a FloatingActionButton and another child.
	 */
	public void show() {
		toolbar.setVisibility(VISIBLE);
		fab.setVisibility(GONE);
	}

	public void hide() {
		toolbar.setVisibility(GONE);
		fab.setVisibility(VISIBLE);
	}
}
