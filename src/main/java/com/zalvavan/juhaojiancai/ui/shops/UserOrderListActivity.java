/*
 * Builds a tabbed order list: one UserOrderListFragment per title in user_order_list_item, each
 * told which order state to show, paged by a ViewPager under a styled PagerSlidingTabStrip. The
 * first tab shown comes from the "position" extra.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.albetia.hhbaseutils.view.PagerSlidingTabStrip;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.fragment.shops.UserOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListActivity extends HHBaseActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;

	/**
	 * Fragments are made in title order and the adapter receives the same titles array, so tab i
	 * shows fragment i.
	 */
	private void setupViewPager() {
		List<Fragment> fragments = new ArrayList<>();
		String[] titles = getResources().getStringArray(R.array.user_order_list_item);
		for (int i = 0; i < titles.length; i++) {
			Fragment fragment = new UserOrderListFragment();
			Bundle bundle = new Bundle();
			// Tab 0 sends "-1" and tab i sends its own index, so the order of titles in the array
			// must match the state codes. With six titles the tabs get -1, 1, 2, 3, 4, 5 (after-sale).
			if (i != 0) {
				bundle.putString("order_state", i + "");
			} else {
				bundle.putString("order_state", "-1");
			}
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		CommonPSTAdapter adapter = new CommonPSTAdapter(getSupportFragmentManager(), getPageContext(), fragments,
				titles);
		// With the offscreen limit equal to the tab count, every fragment stays alive once
		// created, so switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager.setAdapter(adapter);
		int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		viewPager.setPageMargin(marginPixels);

		tabStrip.setViewPager(viewPager);
		tabStrip.setUnderlineColorResource(R.color.theme_color);
		tabStrip.setIndicatorHeight(DensityUtils.dip2px(getPageContext(), 2.0F));
		tabStrip.setUnderlineHeight(0);
		tabStrip.setIndicatorColorResource(R.color.theme_color);
		tabStrip.setTextColorResource(R.color.text_content_gray);
		tabStrip.setSelectedTextColorResource(R.color.theme_color);
		tabStrip.setBackgroundResource(R.color.white);
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.WHITE);
		// Selecting after setViewPager lets the strip follow the first page; with no "position"
		// extra tab 0 opens, the one sent "-1".
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.user_order_list);
		setupViewPager();
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_order_list, null);
		tabStrip = (PagerSlidingTabStrip) getViewByID(view, R.id.pagerSlidingTabStrip);
		viewPager = (ViewPager) getViewByID(view, R.id.viewPager);
		return view;
	}

	@Override
	public void processHandlerMsg(Message msg) {

	}

}
