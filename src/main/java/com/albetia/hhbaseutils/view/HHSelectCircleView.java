/*
 * Lays out a centered horizontal row of small round dots: setCircleCount rebuilds them, and
 * setSelectPosition paints the chosen one white and the others gray.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.DensityUtils;

/**
 * 功能:页面指示的小圆点, one per page, the selected one highlighted.
 */
public class HHSelectCircleView extends LinearLayout {

    public HHSelectCircleView(Context context) {
        this(context, null);
    }

    public HHSelectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows count dots, the first selected.
     */
    public void setCircleCount(int count) {
        removeAllViews();
        // The dot diameter is 6 dp, and half of it is set as the margin on each side, so
        // neighbouring dots end up one diameter apart.
        int size = DensityUtils.dip2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            addView(new View(getContext()), params);
        }
        // With a count of 0 there are no children, so this call changes nothing.
        setSelectPosition(0);
    }

    public void setSelectPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a new oval drawable on every call. A position outside 0..count-1
            // leaves all dots gray and unselected.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == position);
        }
    }
}
