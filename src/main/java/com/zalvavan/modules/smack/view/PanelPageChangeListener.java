/*
 * Keeps the chat menu's page indicator in step with the panel ViewPager: each selected page index
 * is passed to the indicator, while scroll callbacks do nothing.
 */
package com.zalvavan.modules.smack.view;

import android.support.v4.view.ViewPager;

/**
 * 面板翻页监听：指示器跟随当前页
 */
class PanelPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The menu whose pageIndicator follows the pager.
     */
    final BaseChatMenuView menuView;

    PanelPageChangeListener(BaseChatMenuView baseChatMenuView) {
        menuView = baseChatMenuView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        menuView.pageIndicator.setSelectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
