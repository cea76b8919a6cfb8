/*
 * List view that measures itself tall enough to show every row at once, so it can sit inside a
 * scrolling parent.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 功能:显示全部条目的ListView, for use inside a ScrollView.
 */
public class HHAtMostListView extends ListView {

    public HHAtMostListView(Context context) {
        super(context);
    }

    public HHAtMostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the parent's height limit for a huge AT_MOST cap, shifted right two bits so it
        // fits a measure spec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
