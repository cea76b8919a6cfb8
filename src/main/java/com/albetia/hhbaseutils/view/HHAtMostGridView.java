/*
 * Grid view that measures itself tall enough to show every item at once, so it can sit inside a
 * scrolling parent.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能:显示全部条目的GridView, for use inside a ScrollView.
 */
public class HHAtMostGridView extends GridView {

    public HHAtMostGridView(Context context) {
        super(context);
    }

    public HHAtMostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the parent's height limit for a huge AT_MOST cap, shifted right two bits so it
        // fits a measure spec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
