/*
 * Base ViewPager adapter over a list of items. For each position the pager shows, instantiateItem
 * takes that item from the list and passes it to the subclass, which builds the page view, adds it
 * to the container and returns it. destroyItem later removes that same returned object as a view,
 * so the subclass must return the view it added.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能:ViewPager适配器的基类; the subclass builds each page and adds it to the container.
 */
public abstract class HHPagerAdapter<T> extends PagerAdapter {
    /**
     * The caller's list is kept as is, not copied, so the pager sees changes to it only after
     * notifyDataSetChanged.
     */
    private final List<T> list;
    private final Context context;

    public HHPagerAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only when the object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem(container, position, list.get(position));
    }

    public abstract Object instantiateItem(ViewGroup container, int position, T item);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
