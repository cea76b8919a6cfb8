/*
 * Frame layout that draws a ripple over its children. Both constructors end here and install a
 * RippleDrawable as the foreground.
 */
package com.albetia.hhbaseutils.rippleview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 功能:点击时显示水波纹的布局: a ripple drawn over its child where it is touched.
 */
public class MaterialRippleLayout extends FrameLayout {

	public MaterialRippleLayout(Context context) {
		this(context, null);
	}

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ripple color is black at 0x33 alpha. With null content, the opaque white
		// ColorDrawable mask bounds the ripple to the layout. RippleDrawable needs API 21 or
		// later.
		setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(Color.WHITE)));
	}
}
