/*
 * Shows one shop order's details and offers the actions its current state allows. The detail is
 * fetched on a worker thread and reported back through processHandlerMsg, which fills the address,
 * logistics, goods rows, amounts and state view from orderDetail. refreshStateView picks the state
 * icon and labels the two action buttons, and onClick chooses an action by reading the clicked
 * button's label, so the two methods must use the same strings. Server actions and returns from
 * the pay, comment, after-sale and logistics screens set a new state locally, refresh the view,
 * broadcast the change and reload the detail.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.UserOrderDetailModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;

public class UserOrderInfoActivity extends HHBaseDataActivity implements OnClickListener {

	/**
	 * firstButton and secondButton have no fixed role: their text is both what the user sees and
	 * the key onClick matches to pick an action.
	 */
	private TextView orderStateText, telphoneText, addressText, logisticsNumberText, copyLogisticsText, orderNoText,
			paymentNameText, addTimeText, memoText, goodsTotalText, payAmountText, firstButton, secondButton,
			consigneeText, couponText, redAmountText, scoreAmountText;
	private LinearLayout goodsContainer, logisticsLayout, actionLayout;
	private ImageView stateIcon;
	/**
	 * Current order detail, read by every fill, refresh and action method. Nothing in this class
	 * assigns it; it has package visibility, so helper classes handed this activity can set or
	 * read it.
	 */
	UserOrderDetailModel orderDetail;

	@Override
	public void initListeners() {
		// Goods rows are not wired here; each row gets its own listener in fillGoodsList.
		copyLogisticsText.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.order_list_details);
		return false;
	}

	@Override
	public void initValues() {
		// fillOrderInfo dereferences orderDetail, its address and its goods list, so all three
		// must be non-null by the time this runs.
		fillOrderInfo();
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_user_order_info, null);
		orderStateText = (TextView) getViewByID(view, R.id.tv_order_info_state);
		stateIcon = (ImageView) getViewByID(view, R.id.iv_order_info_icon);
		consigneeText = (TextView) getViewByID(view, R.id.tv_order_info_consignee);
		telphoneText = (TextView) getViewByID(view, R.id.tv_order_info_phone);
		addressText = (TextView) getViewByID(view, R.id.tv_order_info_address);
		goodsContainer = (LinearLayout) getViewByID(view, R.id.ll_order_info_container);
		logisticsLayout = (LinearLayout) getViewByID(view, R.id.ll_order_info_logistics);
		logisticsNumberText = (TextView) getViewByID(view, R.id.tv_order_info_number);
		copyLogisticsText = (TextView) getViewByID(view, R.id.tv_order_info_copy);
		orderNoText = (TextView) getViewByID(view, R.id.tv_order_info_order_no);
		addTimeText = (TextView) getViewByID(view, R.id.tv_order_info_addtime);
		paymentNameText = (TextView) getViewByID(view, R.id.tv_order_info_payment);
		memoText = (TextView) getViewByID(view, R.id.tv_order_info_memo);
		goodsTotalText = (TextView) getViewByID(view, R.id.tv_order_info_amount);
		couponText = (TextView) getViewByID(view, R.id.tv_order_info_coupon);
		redAmountText = (TextView) getViewByID(view, R.id.tv_order_info_red_amount);
		scoreAmountText = (TextView) getViewByID(view, R.id.tv_order_info_score_amount);
		payAmountText = (TextView) getViewByID(view, R.id.tv_order_info_pay_amount);
		actionLayout = (LinearLayout) getViewByID(view, R.id.ll_order_info_action);
		firstButton = (TextView) getViewByID(view, R.id.tv_order_info_first);
		secondButton = (TextView) getViewByID(view, R.id.tv_order_info_second);
		return view;
	}

	/**
	 * Puts the current logistics number on the clipboard under the label "text"; the success toast
	 * shows only when the clipboard service was obtained.
	 */
	public void copyLogisticsNumber() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("text", orderDetail.getLogistics_number());
		if (clipboard != null) {
			clipboard.setPrimaryClip(clipData);
			TipManager.getInstance().showToast(getPageContext(), R.string.copy_success);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				// 申请售后成功
				orderDetail.setOrder_state("7");
				// The state name comes only from the server, so the detail is loaded again.
				refreshStateView();
				sendOrderStateBroadcast();
				loadOrderDetail();
				break;
			case 5:
				// 录入物流单号成功
				orderDetail.setOrder_state("9");
				refreshStateView();
				sendOrderStateBroadcast();
				loadOrderDetail();
				break;
			case 10:
				// 支付成功
				orderDetail.setOrder_state("2");
				refreshStateView();
				sendOrderStateBroadcast();
				loadOrderDetail();
				break;
			case 11:
				// 评论成功
				orderDetail.setOrder_state("5");
				refreshStateView();
				sendOrderStateBroadcast();
				loadOrderDetail();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_info_copy:
			copyLogisticsNumber();
			break;
		case R.id.tv_order_info_first:
		case R.id.tv_order_info_second:
			// The trimmed label set by refreshStateView decides the action. The checks are
			// independent ifs, not else-ifs, so each label string must be distinct or one click
			// would run two actions. Example: in state "1" the second button reads the pay label,
			// so it opens PayActivity.
			String keyName = ((TextView) v).getText().toString().trim();
			if (getString(R.string.order_list_pay).equals(keyName)) {
				// PayActivity gets the order number, mark 6 and the pay amount inside a Bundle
				// under the "bundle" extra; a RESULT_OK return under code 10 moves the order to
				// state "2".
				Intent intent = new Intent(getPageContext(), PayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("order_sn", orderDetail.getOrder_no());
				bundle.putInt("mark", 6);
				bundle.putString("money", orderDetail.getPay_amount());
				intent.putExtra("bundle", bundle);
				startActivityForResult(intent, 10);
			}
			if (keyName.equals(getString(R.string.order_list_cancel))) {
				// Cancelling waits for confirmation; what runs on confirm is decided by
				// OrderCancelConfirmListener, which is handed this activity.
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_list_iscancel),
						new OrderCancelConfirmListener(this), new DialogCancelListener(this), true);
			}
			if (keyName.equals(getString(R.string.order_list_delete))) {
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_list_isdelete),
						new HHDialogListener() {
							@Override
							public void onClick(Dialog dialog, View arg0) {
								// The confirm dialog is closed first; operateOrder then shows the
								// waiting dialog, which processHandlerMsg closes on the reply.
								dialog.dismiss();
								// The second argument becomes the handler's msg.what.
								operateOrder("del_order", 4);
							}
						}, new DialogDismissListener(this), true);
			}
			if (keyName.equals(getString(R.string.order_list_check_logistics))) {

				// This label is set only in state "3" with a non-empty logistics number, so the
				// tracking screen always gets a number here.
				Intent intent = new Intent(getPageContext(), ShopsLogisticsListActivity.class);
				intent.putExtra("logistics_number", orderDetail.getLogistics_number());
				intent.putExtra("logistics_company", orderDetail.getLogistics_company());
				startActivity(intent);

			}
			if (keyName.equals(getString(R.string.order_list_affirm))) {
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_list_isaffirm),
						new HHDialogListener() {
							@Override
							public void onClick(Dialog dialog, View arg0) {
								dialog.dismiss();
								operateOrder("sure_order", 5);
							}
						}, new UserOrderCloseDialogListener(this), true);
			}

			if (keyName.equals(getString(R.string.order_list_evaluation))) {
				// The comment screen gets the order id and its goods list; a RESULT_OK return
				// under code 11 moves the order to state "5".
				Intent intent = new Intent(getPageContext(), ShopsAddCommentActivity.class);
				intent.putExtra("order_id", orderDetail.getOrder_id());
				intent.putExtra("list", orderDetail.getOrder_goods_list());
				startActivityForResult(intent, 11);
			}
			if (keyName.equals(getString(R.string.order_affirm_sh))) {
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.order_list_isaffirm_sh),
						new HHDialogListener() {

							@Override
							public void onClick(Dialog dialog, View v) {
								dialog.dismiss();
								operateOrder("cancel_submit_aftersale_order", 6);
							}
						}, new UserOrderDismissListener(this), true);
			}
			if (keyName.equals(getString(R.string.order_list_apply_after_sales))) {
				// A RESULT_OK return under code 3 moves the order to state "7".
				Intent intent = new Intent(getPageContext(), ShopsApplyForAfterSaleActivity.class);
				intent.putExtra("order_id", orderDetail.getOrder_id());
				startActivityForResult(intent, 3);
			}
			if (keyName.equals(getString(R.string.order_list_fill))) {
				// A RESULT_OK return under code 5 moves the order to state "9".
				Intent intent = new Intent(getPageContext(), ShopInputLogisticNumActivity.class);
				intent.putExtra("order_id", orderDetail.getOrder_id());
				startActivityForResult(intent, 5);
			}
			break;
		}
	}

	@Override
	public void onPageLoad() {
		loadOrderDetail();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// what 0 is the detail load: arg1 100 fills the page, -1 and 100001 show the failed state,
		// and any other code shows the no-data state.
		case 0:
			switch (msg.arg1) {
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				fillOrderInfo();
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
		// what 100 reports a failed action: arg1 -1 shows a generic server-error toast, otherwise
		// msg.obj must hold the server's message as a String.
		case 100:
			if (msg.arg1 == -1) {
				TipManager.getInstance().showToast(getPageContext(), R.string.exception_normal_server_error);
			} else {
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			}
			break;
		// Cases 1 to 3 and 5 apply the new state locally, then reload for its name: 1 sets "6", 2 sets
		// "4", 3 sets "10", 5 (receipt confirmed) sets "4"; 4 (deleted) and 6 close the screen.
		case 1:
			// Every action reply casts msg.obj to String, so the posting task must put the
			// server's message there.
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			orderDetail.setOrder_state("6");
			refreshStateView();
			sendOrderStateBroadcast();
			loadOrderDetail();
			break;
		case 2:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			orderDetail.setOrder_state("4");
			refreshStateView();
			sendOrderStateBroadcast();
			loadOrderDetail();
			break;
		case 3:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			orderDetail.setOrder_state("10");
			refreshStateView();
			sendOrderStateBroadcast();
			loadOrderDetail();
			break;
		case 4:
		// These skip the local state change and reload; the broadcast goes out before finish so
		// listeners can refresh as this screen closes.
		case 6:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			sendOrderStateBroadcast();
			finish();
			break;
		case 5:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			orderDetail.setOrder_state("4");
			refreshStateView();
			sendOrderStateBroadcast();
			loadOrderDetail();
			break;
		}
	}

	/**
	 * Starts a server action for this order on a new thread. The user and order ids are read here
	 * on the calling thread, and the waiting dialog stays up until processHandlerMsg gets any
	 * message. what names the reply; for example operateOrder("del_order", 4) ends in case 4,
	 * which closes the screen.
	 */
	void operateOrder(String action, int what) {
		String userId = UserSession.getUserId(getPageContext());
		String orderId = orderDetail.getOrder_id();
		TipManager.getInstance().showDialog(getPageContext(), R.string.waiting, false);
		new Thread(new UserOrderActionTask(this, userId, orderId, action, what)).start();
	}

	/**
	 * Works like operateOrder but runs UserOrderListTask with no action name or what; which
	 * message it posts is up to that task.
	 */
	final void cancelOrder() {
		String userId = UserSession.getUserId(getPageContext());
		String orderId = orderDetail.getOrder_id();
		TipManager.getInstance().showDialog(getPageContext(), R.string.waiting, false);
		new Thread(new UserOrderListTask(this, userId, orderId)).start();
	}

	/**
	 * Reloads without a waiting dialog; the result arrives as what 0, and arg1 100 refills every
	 * view through fillOrderInfo.
	 */
	private void loadOrderDetail() {
		new Thread(new UserOrderDetailLoader(this)).start();
	}

	private void setButtonsVisibility(int firstVisibility, int secondVisibility) {
		firstButton.setVisibility(firstVisibility);
		secondButton.setVisibility(secondVisibility);
	}

	/**
	 * Callers pass an empty label for a hidden first button, so text from an earlier state cannot
	 * match an action in onClick.
	 */
	private void setButtonTexts(String firstText, String secondText) {
		firstButton.setText(firstText);
		secondButton.setText(secondText);
	}

	/**
	 * Maps the order's state code to an icon and the action bar. Each case that shows the bar sets
	 * both buttons' visibility and text. For example, state "3" with a non-empty logistics number
	 * shows check-logistics and confirm-receipt; with no number only confirm-receipt shows. States
	 * "7", "9" and unknown codes hide the bar and leave the button texts as they were.
	 */
	private void refreshStateView() {
		orderStateText.setText(orderDetail.getOrder_state_name());
		// A switch on a String compares with equals, so a null state throws NullPointerException
		// here.
		switch (orderDetail.getOrder_state()) {
		case "1":
			stateIcon.setImageResource(R.drawable.order_state_dfk);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.VISIBLE, View.VISIBLE);
			setButtonTexts(getString(R.string.order_list_delete), getString(R.string.order_list_pay));
			break;
		case "2":
			stateIcon.setImageResource(R.drawable.order_state_dfh);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.GONE, View.VISIBLE);
			setButtonTexts("", getString(R.string.order_list_cancel));
			break;
		case "3":
			stateIcon.setImageResource(R.drawable.order_state_dfh);
			actionLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(orderDetail.getLogistics_number())) {
				setButtonsVisibility(View.VISIBLE, View.VISIBLE);
				setButtonTexts(getString(R.string.order_list_check_logistics),
						getString(R.string.order_list_affirm));
			} else {
				setButtonsVisibility(View.GONE, View.VISIBLE);
				setButtonTexts("", getString(R.string.order_list_affirm));
			}

			break;
		case "4":
			stateIcon.setImageResource(R.drawable.order_state_dsh);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.VISIBLE, View.VISIBLE);
			setButtonTexts(getString(R.string.order_list_apply_after_sales), getString(R.string.order_list_evaluation));
			break;
		case "5":
			stateIcon.setImageResource(R.drawable.order_state_dsh);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.VISIBLE, View.VISIBLE);
			setButtonTexts(getString(R.string.order_list_apply_after_sales), getString(R.string.order_affirm_sh));
			break;
		case "6":
			stateIcon.setImageResource(R.drawable.order_state_dqr);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.GONE, View.VISIBLE);
			setButtonTexts("", getString(R.string.order_affirm_sh));
			break;
		case "7":
		case "9":
			stateIcon.setImageResource(R.drawable.order_state_ywc);
			actionLayout.setVisibility(View.GONE);
			break;
		case "8":
			stateIcon.setImageResource(R.drawable.order_state_ywc);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.GONE, View.VISIBLE);
			setButtonTexts("", getString(R.string.order_list_fill));
			break;
		case "10":
		case "11":
			stateIcon.setImageResource(R.drawable.order_state_dsh);
			actionLayout.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.GONE, View.VISIBLE);
			setButtonTexts("", getString(R.string.order_affirm_sh));
			break;
		default:
			stateIcon.setImageResource(R.drawable.order_state_dsh);
			actionLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Writes the loaded order into the views, rebuilds the goods rows, and ends with
	 * refreshStateView so the icon and buttons match this order. The logistics block shows only
	 * when the logistics number is non-empty.
	 */
	private void fillOrderInfo() {
		ShopsDefaultAddressInfoModel defaultAddressInfo = orderDetail.getDefault_address_info();
		consigneeText.setText(String.format(getString(R.string.address_consignee), defaultAddressInfo.getConsignee()));
		telphoneText.setText(defaultAddressInfo.getTelphone());
		addressText.setText(getString(R.string.address_address) + defaultAddressInfo.getAddress_detail());

		if (!TextUtils.isEmpty(orderDetail.getLogistics_number())) {
			logisticsLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(orderDetail.getLogistics_number())) {
				logisticsLayout.setVisibility(View.GONE);
			} else {
				logisticsLayout.setVisibility(View.VISIBLE);
				logisticsNumberText.setText(
						String.format(getString(R.string.order_info_logistics_number), orderDetail.getLogistics_number()));
			}
		} else {
			logisticsLayout.setVisibility(View.GONE);
		}

		fillGoodsList();

		orderNoText.setText(String.format(getString(R.string.order_info_order_no), orderDetail.getOrder_no()));
		addTimeText.setText(getString(R.string.order_info_add_time) + orderDetail.getAdd_time());
		paymentNameText.setText(String.format(getString(R.string.order_info_payment), orderDetail.getPayment_name()));
		memoText.setText(String.format(getString(R.string.order_info_memo), orderDetail.getMemo()));
		// The count is the number of goods entries, not the sum of buy_num: two entries bought 3
		// times and once give 2.
		goodsTotalText.setText(String.format(getString(R.string.order_info_goods_total),
				orderDetail.getOrder_goods_list().size(), orderDetail.getGoods_total_fees()));

		// The minus sign is put in front of the whole formatted amount, so a coupon amount of "5"
		// shows as "-" followed by order_info_money formatted with "5".
		couponText.setText("-" + String.format(getString(R.string.order_info_money), orderDetail.getCoupon_amount()));
		redAmountText.setText("-" + String.format(getString(R.string.order_info_money), orderDetail.getRed_amount()));
		scoreAmountText.setText("-" + String.format(getString(R.string.order_info_money), orderDetail.getScore_amount()));
		payAmountText.setText(String.format(getString(R.string.order_info_money), orderDetail.getPay_amount()));
		refreshStateView();
	}

	/**
	 * The container is emptied before one row is inflated per goods entry, so a reload after a
	 * state change does not duplicate rows.
	 */
	private void fillGoodsList() {
		goodsContainer.removeAllViews();

		for (int i = 0; i < orderDetail.getOrder_goods_list().size(); i++) {
			View view = View.inflate(getPageContext(), R.layout.item_order_info_goods, null);
			LinearLayout goodsLayout = (LinearLayout) getViewByID(view, R.id.ll__item_order_info_goods);
			ImageView goodsImage = (ImageView) getViewByID(view, R.id.iv_item_order_info_goods);
			TextView goodsNameText = (TextView) getViewByID(view, R.id.tv_item_order_info_goods_name);
			TextView firstText = (TextView) getViewByID(view, R.id.tv_item_order_info_first);
			TextView secondText = (TextView) getViewByID(view, R.id.tv_item_order_info_second);
			TextView priceText = (TextView) getViewByID(view, R.id.tv_item_order_info_goods_price);
			TextView marketPriceText = (TextView) getViewByID(view, R.id.tv_item_order_info_goods_market_price);
			TextView buyText = (TextView) getViewByID(view, R.id.tv_item_order_info_goods_buy);
			goodsLayout.setBackgroundResource(R.color.white);

			ShopsOrderGoodsInfoModel orderGoods = orderDetail.getOrder_goods_list().get(i);
			ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_logo, orderGoods.getGoods_photo(),
					goodsImage);
			goodsNameText.setText(orderGoods.getGoods_name());
			// A spec line is set only when both its name and its value are non-empty; otherwise
			// the row keeps the layout's own text.
			if (!TextUtils.isEmpty(orderGoods.getFirst_specification_name())
					&& !TextUtils.isEmpty(orderGoods.getFirst_specification_value_name())) {
				firstText.setText(orderGoods.getFirst_specification_name() + "："
						+ orderGoods.getFirst_specification_value_name());
			}
			if (!TextUtils.isEmpty(orderGoods.getSecond_specification_name())
					&& !TextUtils.isEmpty(orderGoods.getSecond_specification_value_name())) {
				secondText.setText(orderGoods.getSecond_specification_name() + "："
						+ orderGoods.getSecond_specification_value_name());
			}
			priceText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_money_orange));
			priceText.setText(getString(R.string.share_rmb) + orderGoods.getGoods_price());
			marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			marketPriceText.setText(getString(R.string.share_rmb) + orderGoods.getMarket_price());
			buyText.setText("×" + orderGoods.getBuy_num());
			// Each row's listener gets that row's goods model.
			goodsLayout.setOnClickListener(new OrderGoodsClickListener(this, orderGoods));
			goodsContainer.addView(view);
		}
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered inside this app for
	 * "edit_goods_order_state_success" get it. It is sent after every state change and before
	 * finish in cases 4 and 6.
	 */
	private void sendOrderStateBroadcast() {
		Intent intent = new Intent("edit_goods_order_state_success");
		LocalBroadcastManager.getInstance(getPageContext()).sendBroadcast(intent);
	}
}
