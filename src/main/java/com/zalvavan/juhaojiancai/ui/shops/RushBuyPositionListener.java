/*
 * Keeps the rush-buy goods pager in step with the horizontal selector by moving the pager to each
 * position the selector reports.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.zalvavan.juhaojiancai.view.AutoLocateHorizontalView;

/**
 * 抢购页面选中位置监听
 */
class RushBuyPositionListener implements AutoLocateHorizontalView.AutoLocateItemSelectListener {
	final ShopsRushBuyActivity activity;

	RushBuyPositionListener(ShopsRushBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionSelected(int position) {
		// 设置当前视图
		activity.goodsPager.setCurrentItem(position);
	}
}
