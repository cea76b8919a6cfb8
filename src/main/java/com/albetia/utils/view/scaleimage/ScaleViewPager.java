package com.albetia.utils.view.scaleimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of zoomable images: a pinch that a zoomed child ends mid-gesture makes ViewPager throw
 * "pointerIndex out of range"; that event is not intercepted.
 */
public class ScaleViewPager extends ViewPager {

	public ScaleViewPager(Context context) {
		super(context);
	}

	public ScaleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
