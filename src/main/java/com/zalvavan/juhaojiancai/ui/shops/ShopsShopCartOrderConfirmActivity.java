/*
 * Order confirmation screen serving two flows chosen by the "from" intent extra. A value of "2"
 * works from a cart model covering several merchants; any other value works from a single-goods
 * model, which initValues wraps into a one-merchant list. onPageLoad starts a background loader,
 * processHandlerMsg turns its replies into load states, and initValues fills the address,
 * merchant, red amount and points rows from the current model. Address, logistics and coupon
 * pickers return through onActivityResult, which updates the shared merchantList and reprices the
 * footer. Submitting sends the order on a background thread, and a success reply leads to payment
 * or straight to the order details.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsOrderConfirmMerchantAdapter;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressListActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsAddOrderResultModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsMerchantLogistcsListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderConfirmModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderMerchantModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsShopCartOrderConfirmModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.main.UserCouponListUsableActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车确认订单
 *
 */
public class ShopsShopCartOrderConfirmActivity extends HHBaseDataActivity implements View.OnClickListener,
		AdapterViewClickListener, BaseCallBack {

	private TextView addAddressText;
	private LinearLayout addressInfoLayout;
	private TextView consigneeText, telphoneText, addressDetailText;
	// 商家信息
	private HHAtMostListView merchantListView;
	/**
	 * Built in initValues over the same merchantList instance, so edits to list entries appear
	 * once notifyDataSetChanged is called.
	 */
	private ShopsOrderConfirmMerchantAdapter merchantAdapter;
	// 红包金额
	private LinearLayout redAmountLayout;
	private TextView redAmountText;
	private CheckBox useRedAmountCheckBox;
	// 积分部分
	private LinearLayout pointsLayout;
	private TextView pointsText;
	private CheckBox usePointsCheckBox;
	// 底部部分
	private TextView goodsCountText, totalPriceText, logisticsFeesText, couponAmountText, payAmountText;
	// 提交按钮
	private TextView submitButton;
	// 单个商品确认订单
	ShopsOrderConfirmModel orderConfirmModel;
	// 购物车订单确认
	ShopsShopCartOrderConfirmModel shopCartOrderModel;
	String defaultCouponId, defaultLogisticsId;
	// 商家列表信息
	private List<ShopsOrderMerchantModel> merchantList;
	/**
	 * Position of the merchant whose coupon or logistics picker was opened last; result codes 9
	 * and 10 write the picked value into this entry.
	 */
	private int selectedMerchantIndex;
	// 添加订单信息
	ShopsAddOrderResultModel addOrderResultModel;

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.shop_order_confirm_title);
		return false;
	}

	/**
	 * Inflates the layout and caches every view this class reads or updates; initValues and
	 * initListeners dereference these fields, so they stay null until this has run.
	 */
	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_shops_shop_cart_order_confirm, null);
		addAddressText = (TextView) getViewByID(view, R.id.tv_sscoconf_add_address);
		addressInfoLayout = (LinearLayout) getViewByID(view, R.id.ll_aasc_address_info);
		consigneeText = (TextView) getViewByID(view, R.id.tv_baas_consignee);
		telphoneText = (TextView) getViewByID(view, R.id.tv_baas_telphone);
		addressDetailText = (TextView) getViewByID(view, R.id.tv_sscoconf_address_detail);
		merchantListView = (HHAtMostListView) getViewByID(view, R.id.ahlv_sscoconf_merchant_list);
		redAmountLayout = (LinearLayout) getViewByID(view, R.id.ll_sscoconf_red_amount_part);
		redAmountText = (TextView) getViewByID(view, R.id.tv_sscoconf_red_amount);
		useRedAmountCheckBox = (CheckBox) getViewByID(view, R.id.cb_aasc_red);
		pointsLayout = (LinearLayout) getViewByID(view, R.id.ll_sscoconf_points_part);
		pointsText = (TextView) getViewByID(view, R.id.tv_sscoconf_points);
		usePointsCheckBox = (CheckBox) getViewByID(view, R.id.cb_sscoconf_points);
		goodsCountText = (TextView) getViewByID(view, R.id.tv_sscoconf_goods_count);
		totalPriceText = (TextView) getViewByID(view, R.id.tv_sscoconf_total_price);
		logisticsFeesText = (TextView) getViewByID(view, R.id.tv_sscoconf_logistics_fees);
		couponAmountText = (TextView) getViewByID(view, R.id.tv_sscoconf_coupon_amount);
		payAmountText = (TextView) getViewByID(view, R.id.tv_sscoconf_pay_amount);
		submitButton = (TextView) getViewByID(view, R.id.tv_sscoconf_submit);
		return view;
	}

	@Override
	public void initValues() {
		defaultCouponId = "0";
		defaultLogisticsId = "0";
		String redAmount, userPointCount, deduction;
		// A "from" value of "2" selects the cart model; any other value, including a missing
		// extra, selects the single-goods model. The chosen model must already be set, because it
		// is dereferenced here without a check.
		if ("2".equals(getIntent().getStringExtra("from"))) {
			showDefaultAddress(shopCartOrderModel.getDefault_address_info());
			merchantList = shopCartOrderModel.getMerchant_list();
			redAmount = shopCartOrderModel.getRed_amount();
			userPointCount = shopCartOrderModel.getUser_points();
			deduction = shopCartOrderModel.getDeduction();
		} else {
			showDefaultAddress(orderConfirmModel.getDefault_address_info());
			// The single-goods order is reshaped into a one-merchant list holding its one goods
			// entry, so the adapter, pricing and submit code can treat both flows alike.
			merchantList = new ArrayList<ShopsOrderMerchantModel>();
			ShopsOrderMerchantModel model = new ShopsOrderMerchantModel();
			model.setTotal_price(orderConfirmModel.getTotal_price());
			model.setCoupon_count(orderConfirmModel.getCoupon_count());
			model.setMerchant_id(orderConfirmModel.getGoods_info().getMerchant_id());
			model.setMerchant_name(orderConfirmModel.getGoods_info().getMerchant_name());
			model.setLogistics_id(orderConfirmModel.getLogistics_id());
			model.setLogistics_name(orderConfirmModel.getLogistics_name());
			model.setLogistics_fees(orderConfirmModel.getLogistics_fees());
			ArrayList<ShopsOrderGoodsInfoModel> goodsList = new ArrayList<ShopsOrderGoodsInfoModel>();
			goodsList.add(orderConfirmModel.getGoods_info());
			model.setGoods_list(goodsList);
			merchantList.add(model);
			redAmount = orderConfirmModel.getRed_amount();
			userPointCount = orderConfirmModel.getUser_points();
			deduction = orderConfirmModel.getDeduction();
		}
		// 商品列表信息
		merchantAdapter = new ShopsOrderConfirmMerchantAdapter(getPageContext(), merchantList, this, this);
		merchantListView.setAdapter(merchantAdapter);
		// 红包金额
		if (NumberParser.parseDouble(redAmount, 0.0) > 0) {
			redAmountLayout.setVisibility(View.VISIBLE);
			redAmountText.setText(String.format(getString(R.string.shops_order_confirm_red_amount), redAmount));
		} else {
			redAmountLayout.setVisibility(View.GONE);
		}
		// 用户积分
		if (NumberParser.parseInt(userPointCount, 0) > 0) {
			pointsLayout.setVisibility(View.VISIBLE);
			// The deduction shown is the point count times the per-point rate, formatted to two
			// decimals. For example, 150 points at a rate of 0.01 give 1.5.
			double points = NumberParser.parseInt(userPointCount, 0);
			double d = NumberParser.parseDouble(deduction, 0.0);
			points = points * d;
			String pString = NumberParser.formatDecimal(points, 2);
			pointsText.setText(String.format(getString(R.string.current_point_deduction), userPointCount, pString));
		} else {
			pointsLayout.setVisibility(View.GONE);
		}

		// 计算价格信息
		updatePriceSummary();
	}

	/**
	 * Both check boxes get listeners that are handed this activity; updatePriceSummary reads their
	 * checked state each time it runs.
	 */
	@Override
	public void initListeners() {
		addAddressText.setOnClickListener(this);
		addressInfoLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		useRedAmountCheckBox.setOnCheckedChangeListener(new ShopCartFlagCheckListener(this));
		usePointsCheckBox.setOnCheckedChangeListener(new ShopCartSecondFlagListener(this));
	}

	/**
	 * Starts the loader for the current flow: the cart loader when "from" is "2", otherwise the
	 * single-goods request.
	 */
	@Override
	public void onPageLoad() {
		if ("2".equals(getIntent().getStringExtra("from"))) {
			loadShopCartConfirm();
		} else {
			requestConfirmOrder();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Both the add-address prompt and the filled address block open the address list in choose
		// mode; the pick comes back under request code 8.
		case R.id.tv_sscoconf_add_address:
		case R.id.ll_aasc_address_info:
			intent = new Intent(getPageContext(), UserAddressListActivity.class);
			intent.putExtra("isChooseAddress", true);
			startActivityForResult(intent, 8);
			break;
		case R.id.tv_sscoconf_submit:
			// Submission follows the same "from" split as loading and pricing.
			if ("2".equals(getIntent().getStringExtra("from"))) {
				submitShopCartOrder();
			} else {
				submitSingleGoodsOrder();
			}
			break;
		}
	}

	/**
	 * 显示收货地址信息
	 */
	private void showDefaultAddress(ShopsDefaultAddressInfoModel model) {
		// An address counts as present when either address_id (cart flow) or id (single-goods
		// flow) is non-empty. Otherwise, including a null model, only the add-address prompt is
		// shown.
		if (model != null && (!TextUtils.isEmpty(model.getAddress_id()) || !TextUtils.isEmpty(model.getId()))) {
			addressInfoLayout.setVisibility(View.VISIBLE);
			addAddressText.setVisibility(View.GONE);
			telphoneText.setText(model.getTelphone());
			consigneeText.setText(String.format(getString(R.string.baas_consignee), model.getConsignee()));
			addressDetailText.setText(getString(R.string.shops_order_confirm_address_detail)
					+ model.getAddress_detail());
		} else {
			addAddressText.setVisibility(View.VISIBLE);
			addressInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Recomputes the footer from merchantList and the two check boxes. Goods price, logistics
	 * fees, coupon amounts and goods count are summed over all merchants, then pay = goods +
	 * logistics - red amount - coupon - points deduction. Example: goods 100, logistics 10, coupon
	 * 20, red 5 and 300 points at 0.01, with both boxes checked, give 100 + 10 - 5 - 20 - 3 = 82.
	 */
	@SuppressLint("SetTextI18n")
	final void updatePriceSummary() {
		String redAmount, userPointCount, deduction;
		if ("2".equals(getIntent().getStringExtra("from"))) {
			redAmount = shopCartOrderModel.getRed_amount();
			userPointCount = shopCartOrderModel.getUser_points();
			deduction = shopCartOrderModel.getDeduction();
		} else {
			redAmount = orderConfirmModel.getRed_amount();
			userPointCount = orderConfirmModel.getUser_points();
			deduction = orderConfirmModel.getDeduction();
		}
		double goodsPrice = 0;
		double logisticsFee = 0;
		double couponAmount = 0;
		int goodsCount = 0;
		// Any field that does not parse counts as zero, so a merchant with a missing price still
		// contributes its other values.
		for (ShopsOrderMerchantModel model : merchantList) {
			goodsPrice += NumberParser.parseDouble(model.getTotal_price(), 0.0);
			logisticsFee += NumberParser.parseDouble(model.getLogistics_fees(), 0.0);
			couponAmount += NumberParser.parseDouble(model.getCoupon_amount(), 0.0);
			List<ShopsOrderGoodsInfoModel> goodlist = model.getGoods_list();
			for (ShopsOrderGoodsInfoModel gModel : goodlist) {
				// The goods count adds buy quantities, not entries: two goods bought 3 and 2 times
				// count as 5.
				goodsCount += NumberParser.parseInt(gModel.getBuy_num(), 0);
			}
		}
		goodsCountText.setText(String.format(getString(R.string.goods_count), goodsCount));
		double readAmountResult = 0;
		// Unchecked boxes contribute nothing, so toggling a box changes the total only once this
		// method runs again.
		if (useRedAmountCheckBox.isChecked()) {
			readAmountResult = NumberParser.parseDouble(redAmount, 0.0);
		}
		double pointResult = 0;
		if (usePointsCheckBox.isChecked()) {
			double point = NumberParser.parseInt(userPointCount, 0);
			double d = NumberParser.parseDouble(deduction, 0.0);
			pointResult = point * d;
		}
		String priceString = NumberParser.formatDecimal(goodsPrice, 2);
		totalPriceText.setText(String.format(getString(R.string.money_type), priceString));
		priceString = NumberParser.formatDecimal(logisticsFee, 2);
		logisticsFeesText.setText(String.format(getString(R.string.money_type), priceString));
		// A positive coupon total is shown with a leading minus sign; zero or less shows as 0.00.
		if (couponAmount > 0) {
			priceString = NumberParser.formatDecimal(couponAmount, 2);
			couponAmountText.setText("-" + String.format(getString(R.string.money_type), priceString));
		} else {
			couponAmountText.setText(String.format(getString(R.string.money_type), "0.00"));
		}
		double payAmount = goodsPrice + logisticsFee - readAmountResult - couponAmount - pointResult;
		// Discounts larger than price plus logistics are clamped, so the pay amount never shows
		// below zero.
		if (payAmount < 0) {
			payAmount = 0;
		}
		priceString = NumberParser.formatDecimal(payAmount, 2);
		payAmountText.setText(String.format(getString(R.string.money_type), priceString));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are handled. Codes 8, 9, 10 and 20 match the address, logistics,
		// coupon and payment screens started by this class.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 8:
				if (data != null) {
					UserAddressListModel listModel = (UserAddressListModel) data.getSerializableExtra("model");
					ShopsDefaultAddressInfoModel model = new ShopsDefaultAddressInfoModel();
					model.setConsignee(listModel.getConsignee());
					model.setTelphone(listModel.getTelphone());
					// The picked address is flattened into one line: province, city, district and
					// street detail, joined without separators.
					model.setAddress_detail(listModel.getProvince_name() + listModel.getCity_name()
							+ listModel.getDistrict_name() + listModel.getAddress_detail());
					// The cart flow keeps the address key in address_id and the single-goods flow
					// keeps it in id, matching what showDefaultAddress and each submit method
					// check.
					if ("2".equals(getIntent().getStringExtra("from"))) {
						model.setAddress_id(listModel.getAddress_id());
						shopCartOrderModel.setDefault_address_info(model);
						showDefaultAddress(shopCartOrderModel.getDefault_address_info());
					} else {
						model.setId(listModel.getAddress_id());
						orderConfirmModel.setDefault_address_info(model);
						showDefaultAddress(orderConfirmModel.getDefault_address_info());
					}
				}
				break;
			case 9:
				if (data != null) {
					ShopsMerchantLogistcsListModel model = (ShopsMerchantLogistcsListModel) data
							.getSerializableExtra("model");
					// selectedMerchantIndex was set when the picker opened, so the chosen
					// logistics option lands on that merchant. The footer is repriced because fees
					// feed the pay amount.
					merchantList.get(selectedMerchantIndex).setLogistics_id(model.getLogistics_id());
					merchantList.get(selectedMerchantIndex).setLogistics_name(model.getLogistics_name());
					merchantList.get(selectedMerchantIndex).setLogistics_fees(model.getLogistics_fees());
					merchantAdapter.notifyDataSetChanged();
					updatePriceSummary();
				}
				break;
			case 10:
				if (data != null) {
					UserCouponModel model = (UserCouponModel) data.getSerializableExtra("model");
					// As with logistics, the coupon goes onto the merchant whose coupon row was
					// tapped, and the totals are recomputed.
					merchantList.get(selectedMerchantIndex).setCoupon_id(model.getCoupon_id());
					merchantList.get(selectedMerchantIndex).setCoupon_amount(model.getCoupon_amount());
					merchantAdapter.notifyDataSetChanged();
					updatePriceSummary();
				}
				break;
			case 20:// 支付回调
				// After an OK payment result, the details of the added order open and this screen
				// closes.
				Intent it = new Intent(getPageContext(), UserOrderInfoActivity.class);
				it.putExtra("order_id", addOrderResultModel.getOrder_id());
				startActivity(it);
				finish();
				break;
			}
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// Every message first dismisses the wait dialog, including the one shown by the submit
		// methods.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Message codes 0 and 5 are handled alike: arg1 100 marks the page loaded, -1 or 100001
		// marks it failed, and any other code means no data.
		case 0:
			switch (msg.arg1) {
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				break;
			case -1:
			case 100001:
				changeLoadState(HHLoadState.FAILED);
				break;
			default:
				changeLoadState(HHLoadState.NODATA);
				break;
			}
			break;
		case 1:
			// Codes 1 and 6 both show the message text, then continue to payment or order details,
			// which reads addOrderResultModel.
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			goToPayOrOrderInfo();
			break;
		case 5:
			switch (msg.arg1) {
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				break;
			case -1:
			case 100001:
				changeLoadState(HHLoadState.FAILED);
				break;
			default:
				changeLoadState(HHLoadState.NODATA);
				break;
			}
			break;
		case 6:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			goToPayOrOrderInfo();
			break;

		// Code 100 reports a failed order add: arg1 -1 shows a fixed failure text, and any other
		// code shows the message string.
		case 100:
			switch (msg.arg1) {
			case -1:
				TipManager.getInstance().showToast(getPageContext(), R.string.add_order_failed);
				break;
			default:
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
				break;
			}
			break;
		}
	}

	@Override
	public void adapterViewClick(int position, View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ll_shops_item_order_confirm_coupon:
			intent = new Intent(getPageContext(), UserCouponListUsableActivity.class);
			intent.putExtra("merchant_id", merchantList.get(position).getMerchant_id());
			// The coupon picker is given the merchant id and that merchant's goods total.
			intent.putExtra("price", merchantList.get(position).getTotal_price());
			startActivityForResult(intent, 10);
			selectedMerchantIndex = position;
			break;
		case R.id.ll_shops_item_order_confirm_logistics:
			intent = new Intent(getPageContext(), ShopsMerchantLogistcsListActivity.class);
			intent.putExtra("merchant_id", merchantList.get(position).getMerchant_id());
			startActivityForResult(intent, 9);
			selectedMerchantIndex = position;
			break;
		case R.id.tv_shops_item_order_confirm_merchant:
			intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
			intent.putExtra("merchant_id", merchantList.get(position).getMerchant_id());
			startActivity(intent);
			break;
		}
	}

	private void goToPayOrOrderInfo() {
		// A "from" value of "1" with order source "3" or "4" skips payment and opens the order
		// details directly. Every other case opens the payment screen with mark 6, the amount to
		// pay and the order number, and expects the reply under code 20.
		if ("1".equals(getIntent().getStringExtra("from"))) {
			String orderSource = getIntent().getStringExtra("order_source");
			if ("3".equals(orderSource) || "4".equals(orderSource)) {
				Intent intent = new Intent(getPageContext(), UserOrderInfoActivity.class);
				intent.putExtra("order_id", addOrderResultModel.getOrder_id());
				startActivity(intent);
				finish();
				return;
			}
		}
		Bundle bundle = new Bundle();
		Intent intent = new Intent(getPageContext(), PayActivity.class);
		bundle.putInt("mark", 6);
		bundle.putString("money", addOrderResultModel.getNeed_pay_price());
		bundle.putString("order_sn", addOrderResultModel.getOrder_sn());
		intent.putExtra("bundle", bundle);
		startActivityForResult(intent, 20);
	}

	@Override
	public void callBack(Object obj) {
		@SuppressWarnings("unchecked")
		Map<Integer, String> memoMap = (Map<Integer, String>) obj;
		for (int i = 0; i < merchantList.size(); i++) {
			merchantList.get(i).setMemo(memoMap.get(i));
		}
	}

	private void loadShopCartConfirm() {
		// Starts the cart confirmation loader off the main thread, passing the user id and the
		// cart id string from the launching intent.
		String userID = UserSession.getUserId(getPageContext());
		String shopCartIdStr = getIntent().getStringExtra("shop_cart_id_str");
		new Thread(new ShopCartConfirmLoader(this, userID, shopCartIdStr)).start();
	}

	/**
	 * 加载单个商品确认订单信息
	 */
	private void requestConfirmOrder() {
		String userID = UserSession.getUserId(getPageContext());
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("map");
		// The "map" extra must be present; the user id and order source are added to it before it
		// is sent.
		map.put("user_id", userID);
		map.put("order_source", getIntent().getStringExtra("order_source"));
		new Thread(new OrderConfirmSubmitTask(this, map)).start();
	}

	private void submitShopCartOrder() {
		// The cart flow needs a non-empty address_id before submitting; without one, only a toast
		// is shown.
		if (shopCartOrderModel.getDefault_address_info() == null
				|| TextUtils.isEmpty(shopCartOrderModel.getDefault_address_info().getAddress_id())) {
			TipManager.getInstance().showToast(getPageContext(), R.string.no_address);
			return;
		}
		String addressId = shopCartOrderModel.getDefault_address_info().getAddress_id();
		String couponId, logisticsId, memo;
		String currentMerchantStr = "";
		String merchantStr = "";
		// Encodes each merchant as its cart ids joined by commas, then coupon id, logistics id and
		// memo, each separated by "&", and joins merchants with "|". Example: carts 11 and 12 with
		// no coupon, logistics 3 and memo a&b give 11,12&0&3&ab. A second merchant with cart 21,
		// coupon 5, logistics 4 and no memo then appends |21&5&4&.
		for (ShopsOrderMerchantModel model : merchantList) {
			String goodsStr = "";
			List<ShopsOrderGoodsInfoModel> goodsLis = model.getGoods_list();
			for (ShopsOrderGoodsInfoModel gModel : goodsLis) {
				if (TextUtils.isEmpty(goodsStr)) {
					goodsStr = gModel.getShop_cart_id();
				} else {
					goodsStr = goodsStr + "," + gModel.getShop_cart_id();
				}
			}
			currentMerchantStr = goodsStr;
			couponId = model.getCoupon_id();
			if (TextUtils.isEmpty(couponId)) {
				// A missing coupon is sent as "0".
				couponId = "0";
			}
			currentMerchantStr = currentMerchantStr + "&" + couponId;
			logisticsId = model.getLogistics_id();
			currentMerchantStr = currentMerchantStr + "&" + logisticsId;
			memo = model.getMemo();
			if (TextUtils.isEmpty(memo)) {
				memo = "";
			} else {
				// "&" and "|" are removed from the memo because they are the field and merchant
				// separators of the encoded string.
				memo = memo.replace("&", "");
				memo = memo.replace("|", "");
			}
			currentMerchantStr = currentMerchantStr + "&" + memo;
			if (TextUtils.isEmpty(merchantStr)) {
				merchantStr = currentMerchantStr;
			} else {
				merchantStr = merchantStr + "|" + currentMerchantStr;
			}
		}
		String userId = UserSession.getUserId(getPageContext());
		// The wait dialog stays up until processHandlerMsg dismisses it when the task replies.
		TipManager.getInstance().showDialog(getPageContext(), R.string.wait, false);
		new Thread(new AddOrderWithFlagsTask(this, userId, addressId, merchantStr)).start();
	}

	private void submitSingleGoodsOrder() {
		// The single-goods flow checks id rather than address_id, because that is where this flow
		// stores the picked address.
		if (orderConfirmModel.getDefault_address_info() == null
				|| TextUtils.isEmpty(orderConfirmModel.getDefault_address_info().getId())) {
			TipManager.getInstance().showToast(getPageContext(), R.string.no_address);
			return;
		}
		String addressID = orderConfirmModel.getDefault_address_info().getId();
		String userId = UserSession.getUserId(getPageContext());
		String goodsID = orderConfirmModel.getGoods_info().getGoods_id();
		String buyCount = orderConfirmModel.getGoods_info().getBuy_num();
		String firstSpecificationValueID = orderConfirmModel.getGoods_info().getFirst_specification_value_id();
		String secondSpecificationValueID = orderConfirmModel.getGoods_info().getSecond_specification_value_id();
		// Memo, logistics and coupon come from the one merchant entry built in initValues. An
		// empty memo becomes an empty string and an empty coupon becomes "0".
		String memo = merchantList.get(0).getMemo();
		if (TextUtils.isEmpty(memo)) {
			memo = "";
		}
		String couponId, logisticsId;
		logisticsId = merchantList.get(0).getLogistics_id();
		couponId = merchantList.get(0).getCoupon_id();
		if (TextUtils.isEmpty(couponId)) {
			couponId = "0";
		}
		// Order source and key id are forwarded unchanged from the launching intent.
		String orderSource = getIntent().getStringExtra("order_source");
		String keyId = getIntent().getStringExtra("key_id");
		TipManager.getInstance().showDialog(getPageContext(), R.string.wait, false);
		new Thread(new AddOrderTask(this, userId, addressID, goodsID, buyCount, firstSpecificationValueID,
				secondSpecificationValueID, memo, logisticsId, couponId, orderSource, keyId)).start();
	}
}
