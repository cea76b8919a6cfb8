/*
 * Tapping the failed or empty list view sets CouponCenterListActivity's load state back to
 * HHLoadState.LOADING; any reloading follows from that state change.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 * 功能：领券中心列表加载失败/无数据 的点击重试监听
 */
class CouponCenterRetryListener implements android.view.View.OnClickListener {

	final CouponCenterListActivity activity;
	CouponCenterRetryListener(CouponCenterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.changeLoadState(HHLoadState.LOADING);
	}

}
