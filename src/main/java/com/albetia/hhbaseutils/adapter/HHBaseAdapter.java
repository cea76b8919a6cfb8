/*
 * Base for list adapters over a list the page keeps: the list itself is held, not a copy, so the
 * page changes it and calls notifyDataSetChanged; subclasses supply getView.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 功能:列表适配器的基类, over a list the page keeps and changes.
 */
public abstract class HHBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;

    public HHBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items move.
        return position;
    }
}
