package com.zalvavan.juhaojiancai.ui.shops;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab row in step with a swiped pager: selects the page's tab and highlights its title.
 */
class OrderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MerchantOrderListActivity activity;

    OrderPageChangeListener(MerchantOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Needs one tab per page: getTabAt returns null for a position past the last tab.
        activity.tabLayout.getTabAt(position).select();
        activity.highlightTab(position);
    }
}
