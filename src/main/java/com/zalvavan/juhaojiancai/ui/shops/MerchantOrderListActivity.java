/*
 * Hosts one order-list fragment per tab, with a tab layout kept in step with a view pager, and
 * shows per-state order counts in the tab titles. setupTabs builds the tabs, title views and
 * fragments in one loop so their indexes match, then starts a count request; message 0 to
 * processHandlerMsg writes the counts into titles 1 to 5. Selecting a tab moves the pager and
 * recolours the titles, while page swipes go to OrderPageChangeListener.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.albetia.hhbaseutils.view.PagerSlidingTabStrip;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.fragment.shops.MerchantOrderListFragment;
import com.zalvavan.juhaojiancai.model.user.MerchantOrderCountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表相关信息
 */
public class MerchantOrderListActivity extends HHBaseActivity implements TabLayout.OnTabSelectedListener {
	private ViewPager pager;
	private PagerSlidingTabStrip tabStrip;
	TabLayout tabLayout;
	private List<Fragment> fragments;
	/**
	 * Read by updateTabCounts, so it must be filled before message 0 is handled.
	 */
	MerchantOrderCountModel countModel;
	/**
	 * Title views in tab order, kept so counts and highlight colours can be changed after the tabs
	 * are built.
	 */
	private List<TextView> tabTitleViews;
	private String[] titles;

	@Override
	public void initListeners() {
		tabLayout.addOnTabSelectedListener(this);
		pager.addOnPageChangeListener(new OrderPageChangeListener(this));
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.merchant_order);
		setupTabs();
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_merchant_order_list, null);
		tabStrip = getViewByID(view, R.id.th_gpt_tabs);
		tabLayout = getViewByID(view, R.id.tl_content_tab);
		pager = getViewByID(view, R.id.vp_merchant_order_pager);

		return view;
	}

	/*
	 * 界面处理逻辑
	 */

	/**
	 * 设置tab
	 */
	private void setupTabs() {
		titles = getResources().getStringArray(R.array.merchant_order_tabs);
		// Existing tabs are removed and both lists rebuilt, so a second call does not leave
		// duplicates.
		tabLayout.removeAllTabs();
		tabTitleViews = new ArrayList<>();
		// 新建fragment
		fragments = new ArrayList<>();
		for (int i = 0; i < titles.length; i++) {
			View view = View.inflate(getPageContext(), R.layout.item_order_tab_title, null);
			TextView titleText = getViewByID(view, R.id.tv_oti_item_title);
			titleText.setText(titles[i]);
			tabLayout.addTab(tabLayout.newTab().setCustomView(view));

			tabTitleViews.add(titleText);
			// 设置颜色
			if (i == 0) {
				// Tab 0 starts highlighted, matching the pager's first page set below.
				tabTitleViews.get(i).setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_303030));
			} else {
				tabTitleViews.get(i).setTextColor(ContextCompat.getColor(getPageContext(), R.color.grey_999999));
			}

			// 创建fragment
			Fragment fragment = new MerchantOrderListFragment();
			Bundle bundle = new Bundle();
			// Tab 0 asks for all orders with "-1"; every other tab passes its own index as the
			// state, so index 2 gets "2".
			if (i != 0) {
				bundle.putString("order_state", i + "");
			} else {
				bundle.putString("order_state", "-1");
			}
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		CommonPSTAdapter adapter = new CommonPSTAdapter(getSupportFragmentManager(), getPageContext(), fragments, titles);
		// The offscreen limit equals the page count, so every fragment stays alive while switching
		// tabs.
		pager.setOffscreenPageLimit(fragments.size());
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// 获取订单数量
		loadOrderCount();
	}

	/**
	 * 获取订单数量
	 */
	private void loadOrderCount() {
		new MerchantOrderCountThread(this).start();
	}

	/**
	 * 显示订单数量
	 */
	private void updateTabCounts() {
		// Indexes 1 to 5 are written directly, so the tab title array needs at least six entries.
		tabTitleViews.get(1).setText(String.format(getString(R.string.order_status_pay), countModel.getUnpaid_num()));
		tabTitleViews.get(2).setText(String.format(getString(R.string.order_status_send), countModel.getPending_num()));
		tabTitleViews.get(3).setText(String.format(getString(R.string.order_status_evaludate), countModel.getReceived_num()));
		tabTitleViews.get(4).setText(String.format(getString(R.string.order_status_most), countModel.getEvaluate_num()));
		tabTitleViews.get(5).setText(String.format(getString(R.string.order_status_after), countModel.getAftersale_num()));
	}

	/**
	 * 刷新数量
	 */
	public void refreshOrderCounts() {
		loadOrderCount();
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		pager.setCurrentItem(tab.getPosition());
		highlightTab(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	/**
	 * 高亮效果
	 */
	final void highlightTab(int position) {
		// Every title is recoloured on each selection, which is why the unselected callback can
		// stay empty.
		for (int i = 0; i < tabTitleViews.size(); i++) {
			if (i == position) {
				tabTitleViews.get(i).setTextColor(ContextCompat.getColor(getPageContext(), R.color.black_303030));
			} else {
				tabTitleViews.get(i).setTextColor(ContextCompat.getColor(getPageContext(), R.color.grey_999999));
			}
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		switch (msg.what) {
		case 0:
			updateTabCounts();
			break;
		}
	}
}
