/*
 * Hands the caller's fragment list to a ViewPager by position. FragmentPagerAdapter calls getItem
 * only when its FragmentManager has no fragment for that position yet, so the list's instances are
 * the ones it adds.
 */
package com.zalvavan.juhaojiancai.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments; titles (one per fragment) are the tab texts PagerSlidingTabStrip shows.
 */
public class CommonPSTAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public CommonPSTAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        this(fm, context, fragments, null);
    }

    public CommonPSTAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every page index; without titles, every tab text is empty.
        return titles == null ? "" : titles[position];
    }
}
