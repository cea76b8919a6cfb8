package com.zalvavan.juhaojiancai.adapter;

import android.content.Context;

import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.util.List;

/**
 * Grid of filter conditions, handed back to OnItemChooseCilckListener so the listener can refresh
 * the grid it came from.
 */
public class FilterTextViewAdapter extends PopupWindowAdapter {

    /**
     * No positions are given, so a row is selected only when its condition's isChoose is "1".
     */
    public FilterTextViewAdapter(Context context, List<? extends FilterCondition> list) {
        super(context, list);
    }
}
