/*
 * Paged list for picking a coupon usable with an order. loadPage fetches state-1 coupons for the
 * merchant and price passed in the starting Intent, 30 per page. Tapping a row returns that coupon
 * as the "model" extra with RESULT_OK. The top-bar "more" button returns a coupon with ID "0" and
 * amount "0.00", and both paths finish the screen.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.main.UserCouponListAdapter;
import com.zalvavan.juhaojiancai.api.ApiClient2;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;
import com.zalvavan.juhaojiancai.model.main.UserCouponNumModel;
import com.zalvavan.juhaojiancai.common.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的优惠券-可使用的优惠券列表
 *
 */
public class UserCouponListUsableActivity extends HHBaseRefreshListViewActivity<UserCouponModel> implements AdapterViewClickListener, OnClickListener {

	/**
	 * Latest response parsed on code 100; its relation list becomes the page's coupons.
	 */
	private UserCouponNumModel couponNumModel;
	/**
	 * Set to null when the code is neither 100 nor 101, so loadListData then returns null.
	 */
	private List<UserCouponModel> coupons;
	/**
	 * Response code from the most recent loadPage call.
	 */
	private int resultCode;

	@Override
	protected BaseAdapter createAdapter(List<UserCouponModel> list) {
		return new UserCouponListAdapter(getPageContext(), list, "5",this);
	}

	@Override
	protected List<UserCouponModel> loadPage(int pageIndex) {
		String user_id = UserSession.getUserId(getPageContext());
		int page = pageIndex;
		// merchant_id and price are read from the starting Intent on every page load, so both
		// extras are expected from the caller.
		String merchant_id=getIntent().getStringExtra("merchant_id");
		String price=getIntent().getStringExtra("price");
		String state="1";
		String json = ApiClient2.getUsableCouponList(merchant_id,price, state, page, user_id);
		resultCode = ResponseCodeParser.getResponseCode(json);
		// Code 100 gives the parsed relation list and 101 an empty list, so an empty page is kept
		// apart from the failure case.
		if (100 == resultCode) {
			couponNumModel = JsonParseUtils.parseModel(UserCouponNumModel.class, json);
			coupons=couponNumModel.getRelation_list();
		}else if (101==resultCode) {
			coupons=new ArrayList<UserCouponModel>();
		}else {
			coupons=null;
		}
		return coupons;
	}
	@Override
	protected void onItemSelected(int position) {
		// getData() is the list the base class shows, so position maps to the coupon in that row.
		UserCouponModel model = getData().get(position);
		Intent intent = new Intent();
		intent.putExtra("model", model);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void initValues() {
		super.initValues();
		// The top bar's "more" view is reused as a button: its text and colour are set here, and
		// clicks on its layout reach onClick.
		DefaultTopView state = (DefaultTopView) getTopManager().getTopView();
		state.getMoreTextView().setTextColor(ContextCompat.getColor(getPageContext(), 2131099682));
		state.getMoreTextView().setTextSize(12);
		state.getMoreTextView().setText(2131755603);
		state.getMoreLayout().setOnClickListener(this);
	}

	@Override
	protected void requestData() {
		setPageTitle(2131756282);
		// Tapping the no-data view triggers UsableCouponRetryListener.
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new UsableCouponRetryListener(this), false);
	}
	
	@Override
	protected int getPageSize() {
		// Page size passed to the base refresh list, which works with pageIndex in loadPage.
		return 30;
	}

	@Override
	public void adapterViewClick(int position, View view) {
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Returns a placeholder coupon with ID "0" and amount "0.00" instead of a real pick,
		// through the same "model" extra as onItemSelected.
		case R.id.hh_ll_top_more:
			Intent intent = new Intent();
			UserCouponModel model = new UserCouponModel();
			model.setCoupon_id("0");
			model.setCoupon_amount("0.00");
			intent.putExtra("model", model);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void processHandlerMsg(Message msg) {
		// Any open tip dialog is dismissed before the base class handles the message.
		TipManager.getInstance().dismissDialog();
		super.processHandlerMsg(msg);
	}
}
