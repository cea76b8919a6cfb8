/*
 * Two-page screen with a TabLayout and ViewPager kept in step both ways: a swipe selects the tab
 * and a tab selects the page. Both fragments receive the latitude and longitude stored in
 * UserSession as arguments, and page load starts one high-accuracy AMap location fix. The second
 * tab's label holds the selected job type as a clickable span. Loading the types runs on a worker
 * thread; the handler then prepends an all-types row and shows a popup, and a pick there relabels
 * the tab and refreshes the construction fragment. Listener classes in this package reach the
 * activity through package-private fields.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsNearByConstructionFragment;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsNearByMerchantFragment;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;
import com.zalvavan.juhaojiancai.popup.WorkerTypePopup;
import com.zalvavan.juhaojiancai.view.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家及附近工地列表
 */
public class ShopsNearByListActivity extends HHBaseDataActivity implements
		TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

	private TabLayout tabLayout;
	/**
	 * Package-private so the span and tab click listeners can switch pages.
	 */
	ViewPager viewPager;
	private TextView merchantTab, constructionTab;

	AMapLocationClient locationClient = null;
	ShopsNearByConstructionFragment constructionFragment;

	/**
	 * Built lazily by showJobTypePopup and reused; JobTypeSelectListener dismisses it.
	 */
	WorkerTypePopup jobTypePopup;
	/**
	 * Written by JobTypeLoadTask on a worker thread; processHandlerMsg then puts the all-types row
	 * at index 0.
	 */
	List<JobTypeListModel> jobTypes;

	double latitude, longitude;
	/**
	 * updateTabState may shorten this value in place, so it can end in "...".
	 */
	String selectedJobType;
	/**
	 * One span instance is reused on every label rebuild.
	 */
	private ClickableSpan jobTypeSpan = new JobTypeSpanClickListener(this);

	// 定位监听
	public AMapLocationListener locationListener = new NearByLocationListener(this);

	/**
	 * 开始定位
	 */
	private void startLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(getPageContext());
		// 设置定位回调监听
		locationClient.setLocationListener(locationListener);

		// Options ask for a single high-accuracy fix and are applied before the client is started.
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

		// 设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位一次
		mLocationOption.setOnceLocation(true);
		// 设置定位参数
		locationClient.setLocationOption(mLocationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * 获取工种
	 */
	final void loadJobTypes() {
		// The network call runs off the main thread; the result returns through processHandlerMsg.
		new Thread(new JobTypeLoadTask(this)).start();
	}

	/**
	 * 显示选择列表
	 */
	final void showJobTypePopup() {
		if (jobTypePopup == null) {
			jobTypePopup = new WorkerTypePopup(getPageContext());
		}
		// Each show passes the current list and a fresh selection listener.
		jobTypePopup.showWorkerTypes(getPageContext(), jobTypes, "1",
				new JobTypeSelectListener(this));
		jobTypePopup.showAsDropDown(tabLayout, 0, 0);
	}

	@Override
	public void initListeners() {
		tabLayout.addOnTabSelectedListener(this);
		viewPager.addOnPageChangeListener(this);
		// constructionTab is assigned only in initValues, so it must exist before this runs.
		constructionTab.setOnClickListener(new SecondTabClickListener(this));
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(2131755575);
		return false;
	}

	@Override
	public void initValues() {
		Bundle bundle = new Bundle();
		// Missing or unparsable "la" and "lo" values fall back to the 0.0 default.
		latitude = NumberParser.parseDouble(
				UserSession.getString2(getPageContext(), "la"), 0.0);
		longitude = NumberParser.parseDouble(
				UserSession.getString2(getPageContext(), "lo"), 0.0);
		bundle.putDouble("latitude", latitude);
		bundle.putDouble("longitude", longitude);

		// Index 0 is the merchant fragment and index 1 the construction fragment, matching the tab
		// order below and the position check in updateTabState.
		List<Fragment> fragmentList = new ArrayList<>();
		Fragment tabFragment = new ShopsNearByMerchantFragment();
		tabFragment.setArguments(bundle);
		fragmentList.add(tabFragment);
		constructionFragment = new ShopsNearByConstructionFragment();
		constructionFragment.setArguments(bundle);
		fragmentList.add(constructionFragment);
		// 构建tab
		merchantTab = new TextView(this.getPageContext());
		merchantTab.setGravity(Gravity.CENTER);
		merchantTab.setTextSize(14);
		merchantTab.setText(getString(2131755577));
		tabLayout.addTab(tabLayout.newTab().setCustomView(merchantTab));

		constructionTab = new TextView(this.getPageContext());
		constructionTab.setGravity(Gravity.CENTER);
		constructionTab.setTextSize(14);
		// This tab's text is set later by updateTabState.
		tabLayout.addTab(tabLayout.newTab().setCustomView(constructionTab));

		// 设置tab间的画线
		LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0));
		// The tab strip is the TabLayout's first child; dividers sit only between tabs, inset by
		// 10dp.
		layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		layout.setDividerDrawable(ContextCompat.getDrawable(this,
				2131231261));
		layout.setDividerPadding(com.albetia.hhbaseutils.DensityUtils.dip2px(this.getPageContext(), 10.0F));

		CommonPSTAdapter adapter = new CommonPSTAdapter(
				getSupportFragmentManager(), getPageContext(), fragmentList);
		// The limit equals the page count, 2, so both fragments stay alive while switching.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		viewPager.setAdapter(adapter);

		tabLayout.getTabAt(0).select();
		viewPager.setCurrentItem(0);

		// 显示分类
		selectedJobType = getString(2131755578);
		// selectedJobType must be set first, since updateTabState reads its length.
		updateTabState(0);
	}

	@Override
	public View initView() {
		View view = View
				.inflate(getPageContext(), 2131493225, null);
		// Bound here because the other setup methods dereference these views.
		tabLayout = (TabLayout) getViewByID(view, R.id.tab_nearby);
		viewPager = (ViewPager) getViewByID(view, R.id.vp_nearby);
		return view;
	}

	@Override
	public void onPageLoad() {
		startLocation();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 切换fragment时修改TabLayout状态
		tabLayout.getTabAt(position).select();
		// Both this path and onTabSelected end in updateTabState, so a change from either side
		// restyles the tabs.
		updateTabState(position);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// 切换fragment
		viewPager.setCurrentItem(tab.getPosition());
		// 更新tab状态
		updateTabState(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void processHandlerMsg(Message msg) {
		// Every message first closes any tip dialog.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Sent by JobTypeLoadTask after jobTypes is set; an all-types row with id "0", pre-chosen,
		// is inserted before the popup opens.
		case 0:
			JobTypeListModel allModel = new JobTypeListModel();
			allModel.setWork_type_id("0");
			allModel.setWork_type_name(getString(2131755307));
			allModel.setIs_choose("1");
			jobTypes.add(0, allModel);

			showJobTypePopup();
			break;

		case 100:
			// An arg1 of -1 shows a fixed string resource; any other value shows the text in obj.
			if (msg.arg1 == -1) {
				TipManager.getInstance().showToast(getPageContext(), 2131755581);
			} else {
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			}
			break;
		}
	}

	/**
	 * 更新tab状态
	 */
	final void updateTabState(int position) {
		// Labels longer than 3 characters become their first 2 plus "...", so "ABCD" becomes
		// "AB...". Running this again leaves that result unchanged.
		if (selectedJobType.length() > 3) {
			selectedJobType = selectedJobType.substring(0, 2) + "...";
		}
		// The label is title + "(" + type + three spaces + ")", and the spans below are placed by
		// lengths measured from this layout.
		String tabString = getString(2131755576) + "("
				+ selectedJobType + "   )";

		constructionTab.setText(tabString);
		SpannableStringBuilder style = new SpannableStringBuilder(tabString);

		// The image replaces the second space. With a 2-character title and type "AB", the label
		// is 9 characters and the image covers index 6 up to 7.
		style.setSpan(
				new CenterImageSpan(getPageContext(),
						2131231053),
				(getString(2131755576) + "(" + selectedJobType
						+ " ").length(),
				(getString(2131755576) + "(" + selectedJobType
						+ " ").length() + 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// Colours only the type, indices 3 up to 5 in that example.
		style.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(getPageContext(),
						2131099770)),
				(getString(2131755576) + "(").length(),
				(getString(2131755576) + "(" + selectedJobType)
						.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// The click span covers the type, the spaces and the image, indices 3 up to 8 in that
		// example, leaving ")" outside.
		style.setSpan(jobTypeSpan,
				(getString(2131755576) + "(").length(),
				tabString.length() - 1,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// LinkMovementMethod routes touches on the text to the ClickableSpan.
		constructionTab.setMovementMethod(LinkMovementMethod.getInstance());
		constructionTab.setText(style);

		// The two tabs swap between the same two colour resources depending on the active page.
		if (1 == position) {
			merchantTab.setTextColor(ContextCompat.getColor(getPageContext(),
					2131099749));
			constructionTab
					.setTextColor(ContextCompat.getColor(getPageContext(),
							2131099682));
		} else {
			merchantTab.setTextColor(ContextCompat.getColor(getPageContext(),
					2131099682));
			constructionTab
					.setTextColor(ContextCompat.getColor(getPageContext(),
							2131099749));
		}
	}
}
