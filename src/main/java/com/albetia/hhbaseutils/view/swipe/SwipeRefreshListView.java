/*
 * Adds nothing to HHRefreshListView: both constructors pass straight through, so pull-to-refresh
 * and its listener work exactly the same way.
 */
package com.albetia.hhbaseutils.view.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;

/**
 * 功能:下拉刷新列表, the same list as HHRefreshListView.
 */
public class SwipeRefreshListView extends HHRefreshListView {

    public SwipeRefreshListView(Context context) {
        super(context);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
