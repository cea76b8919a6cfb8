/*
 * Shows the user's coupons in three tabbed pages of UserCouponListFragment, one per state 1 to 3,
 * with a tip view that opens the coupon center. initView binds the views, and initValues builds
 * the fragments before wiring the tab strip to the pager. Every fragment refreshes when the screen
 * resumes after its first showing, or when a result with request code 0 comes back OK.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.albetia.hhbaseutils.view.PagerSlidingTabStrip;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.fragment.coupon.UserCouponListFragment;
import com.zalvavan.juhaojiancai.common.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *        功能：我的优惠券
 *
 */
public class UserCouponListActivity extends HHBaseActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;

	private List<Fragment> fragments;
	private TextView tipView;
	/**
	 * True until the first onResume, so only the first showing skips the refresh that later
	 * resumes do.
	 */
	private boolean first=true;

	/**
	 * Called after initFragments in initValues, so the pager already has its adapter when the
	 * strip is attached to it.
	 */
	private void initTabStrip() {
		tabStrip.setViewPager(viewPager);
		tabStrip.setUnderlineColorResource(2131099770);
		tabStrip.setIndicatorHeight(DensityUtils.dip2px(getPageContext(), 3));
		// With the underline height at 0, only the 3 dp indicator marks the selected tab.
		tabStrip.setUnderlineHeight(0);
		tabStrip.setIndicatorColorResource(2131099770);
		tabStrip.setDividerColor(getResources().getColor(
				2131099919));
		tabStrip.setTextColorResource(2131099749);
		tabStrip.setSelectedTextColorResource(2131099682);
		tabStrip.setShouldExpand(true);
	}

	/**
	 * 初始化所有的FRagment对象
	 */
	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		String[] titles = getResources().getStringArray(
				R.array.user_coupon_tabs);
		// i runs from 1 to 3, so tab k gets state k+1; every fragment gets the same user ID,
		// merchant "-1" and price "0".
		for (int i = 1; i < 4; i++) {
			Fragment fragment = new UserCouponListFragment();
			Bundle mBundle = new Bundle();
			mBundle.putString("state", i + "");
			mBundle.putString("user_id", UserSession.getUserId(getPageContext()));
			mBundle.putString("merchant_id", "-1");
			mBundle.putString("price", "0");
			fragment.setArguments(mBundle);
			fragments.add(fragment);
		}
		// Titles come from the string array, and the offscreen limit below equals its length so
		// every tab stays in memory.
		CommonPSTAdapter adapter = new CommonPSTAdapter(
				getSupportFragmentManager(), getPageContext(), fragments,
				titles);
		// 设置ViewPager的缓存的页数
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager.setAdapter(adapter);
		viewPager.setPageMargin(DensityUtils.dip2px(getPageContext(), 10));
	}

	/**
	 * 设置各个Tab的显示的数量
	 */
	public void setTabCounts(String num,  String circleCounts, String rebateCount) {
		// Each count is formatted into its own string resource and written to tab 0, 1 or 2; a
		// null or empty count leaves that tab's title as it was.
		if (!TextUtils.isEmpty(num)) {
			num = String.format(getString(2131756286),num);
			tabStrip.setTabText(0, num);
		}
		if (!TextUtils.isEmpty(circleCounts)) {
			circleCounts = String.format(getString(2131756288),
					circleCounts);
			tabStrip.setTabText(1, circleCounts);
		}
		if (!TextUtils.isEmpty(rebateCount)) {
			rebateCount = String.format(getString(2131756285),
					rebateCount);
			tabStrip.setTabText(2, rebateCount);
		}
	}

	@Override
	public void initListeners() {
		// A tap on the tip view opens the coupon center through CouponCenterOpenListener.
		tipView.setOnClickListener(new CouponCenterOpenListener(this));
	}

	@Override
	public void initValues() {
		setPageTitle(2131756282);
		initFragments();
		initTabStrip();

	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), 2131492925, null);
		viewPager = getViewByID(view, com.zalvavan.juhaojiancai.R.id.viewpager_usc);
		tabStrip = getViewByID(view, com.zalvavan.juhaojiancai.R.id.tabStrip_usc);
		tipView = getViewByID(view, com.zalvavan.juhaojiancai.R.id.tv_aus_tip);
		return view;
	}

	@Override
	public void processHandlerMsg(Message msg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK refreshes the fragments; the cast holds because
		// initFragments adds only UserCouponListFragment.
		if(resultCode==RESULT_OK&&requestCode==0){
			for (int i = 0; i < fragments.size(); i++) {
				((UserCouponListFragment) fragments.get(i)).onRefresh();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.log("zxk", "isfirst=="+first);
		if(!first){//如果不是第一次，就刷新各个页面
			for (int i = 0; i < fragments.size(); i++) {
				((UserCouponListFragment) fragments.get(i)).onRefresh();
			}
		}
		// Cleared after the check, so every resume after the first one refreshes all tabs.
		first=false;
	}

}
