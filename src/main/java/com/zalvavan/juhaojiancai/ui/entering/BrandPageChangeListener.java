/*
 * Forwards the pager's selected page to the activity's page indicator, so the indicator follows
 * swipes. Scroll progress and scroll state changes are ignored.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.support.v4.view.ViewPager;

class BrandPageChangeListener implements ViewPager.OnPageChangeListener {
    final ApplyBrandActivity activity;

     BrandPageChangeListener(ApplyBrandActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // This reads the activity's pageIndicator field directly, so that field must be set before
        // the pager selects its first page.
        activity.pageIndicator.setSelectPosition(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
