/*
 * Click on the second tab's custom view: moves the pager to page 1 and restyles both tabs for that
 * page.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final ShopsNearByListActivity activity;

    SecondTabClickListener(ShopsNearByListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(1);
        this.activity.updateTabState(1);
    }
}
