/*
 * Shows one merchant order (address, logistics number, goods rows, amounts and state-dependent
 * action buttons), all filled from the shared orderModel by bindOrderData. Network work runs on
 * new threads (OrderDetailLoader, OrderActionTask, OrderRequestTask) whose replies come back as
 * handler messages to processHandlerMsg, which closes the pending dialog, rebinds after a
 * successful detail load and reloads after actions. The action buttons are dispatched by comparing
 * a clicked button's text with string resources, so the labels set in updateOrderState decide what
 * onClick does. Address edits and QR shipping return through onActivityResult under request codes
 * 2 and 3.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressAddActivity;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;
import com.zalvavan.juhaojiancai.model.shops.UserOrderDetailModel;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.modules.smack.ConversationActivity;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;
import com.zalvavan.utils.qrcode.CaptureActivity;

/**
 * 订单详情页面
 */
public class MerchantOrderInfoActivity extends HHBaseDataActivity implements View.OnClickListener {
	/**
	 * Package-visible so helper classes in this package can use it; bindOrderData,
	 * updateOrderState and most click handling dereference it without a null check, so it must be
	 * set before they run.
	 */
	UserOrderDetailModel orderModel;

	// 全局布局相关
	private TextView stateText;
	private ImageView stateIcon;

	// 配送列相关
	private TextView consigneeText, telephoneText, addressText;
	private ImageView addressArrow;

	/// 商品列表
	private LinearLayout goodsContainer;
	// 物流
	private LinearLayout logisticsLayout;
	private TextView logisticsNumberText;
	private TextView copyLogisticsButton;
	private TextView orderNoText, addTimeText, paymentText, memoText;

	// 商品金额
	private TextView totalText, couponText, redAmountText, scoreAmountText, payAmountText;
	// 控制按钮
	private LinearLayout actionLayout;
	/**
	 * The three action buttons have no fixed role: updateOrderState sets their text and visibility
	 * per state, and onClick picks the action from that text.
	 */
	private TextView cancelButton, firstActionButton, secondActionButton, thirdActionButton;

	@Override
	public void initListeners() {
		// 地址变更布局
		addressArrow.setOnClickListener(this);
		copyLogisticsButton.setOnClickListener(this);
		// 设置点击事件
		cancelButton.setOnClickListener(this);
		firstActionButton.setOnClickListener(this);
		secondActionButton.setOnClickListener(this);
		thirdActionButton.setOnClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.order_info);
		return false;
	}

	@Override
	public void initValues() {
		// Binds whatever orderModel already holds; processHandlerMsg binds again after each
		// successful detail load.
		bindOrderData();
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_merchant_order_info, null);
		stateText = getViewByID(view, R.id.tv_aomi_state);
		stateIcon = getViewByID(view, R.id.iv_aomi_state);
		consigneeText = getViewByID(view, R.id.tv_aomi_consignee);
		telephoneText = getViewByID(view, R.id.tv_aomi_telphone);
		addressText = getViewByID(view, R.id.tv_aomi_address_detail);
		addressArrow = getViewByID(view, R.id.iv_aomi_addres);
		goodsContainer = getViewByID(view, R.id.ll_aomi_goods_list);
		// 物流布局
		logisticsLayout = getViewByID(view, R.id.ll_aomi_logistics_info);
		logisticsNumberText = getViewByID(view, R.id.tv_aomi_logistics_number);
		copyLogisticsButton = getViewByID(view, R.id.tv_aomi_copy_logistics_number);
		orderNoText = getViewByID(view, R.id.tv_aomi_order_no);
		addTimeText = getViewByID(view, R.id.tv_aomi_add_time);
		paymentText = getViewByID(view, R.id.tv_aomi_payment);
		memoText = getViewByID(view, R.id.tv_aomi_memo);
		totalText = getViewByID(view, R.id.tv_aomi_total);
		couponText = getViewByID(view, R.id.tv_aomi_coupon);
		redAmountText = getViewByID(view, R.id.tv_aomi_red_amount);
		scoreAmountText = getViewByID(view, R.id.tv_aomi_score_amount);
		payAmountText = getViewByID(view, R.id.tv_aomi_pay_amount);
		// 控制按钮
		actionLayout = getViewByID(view, R.id.ll_aomi_btn_layout);
		cancelButton = getViewByID(view, R.id.tv_aomi_cancel_order);
		firstActionButton = getViewByID(view, R.id.tv_aomi_btn_one);
		secondActionButton = getViewByID(view, R.id.tv_aomi_btn_two);
		thirdActionButton = getViewByID(view, R.id.tv_aomi_btn_three);
		return view;
	}

	/*
	 * 界面处理逻辑
	 */

	/**
	 * 复制物流单号
	 */
	public void copyLogisticsNumber() {
		// The clip is built before the service check, but it is set and the toast shown only when
		// a clipboard service is returned.
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		ClipData clipData = ClipData.newPlainText("text", orderModel.getLogistics_number());
		if (cm != null) {
			cm.setPrimaryClip(clipData);
			// 提示已复制
			TipManager.getInstance().showToast(getPageContext(), R.string.copy_success);
		}
	}

	/**
	 * 显示输入对话框: the new unit price of one goods line (id) of an unpaid order
	 */
	void orderTalk(String order_id) {
		// A new dialog is built on each call; cancel only dismisses it, while confirm hands the
		// typed text, order_id and the dialog to ReasonSubmitClickListener.
		final Dialog dialog = new Dialog(getPageContext(), R.style.dialog);
		View view = View.inflate(getPageContext(), R.layout.dialog_reason, null);
		TextView titleText = getViewByID(view, R.id.tv_dr_title);
		EditText inputText = getViewByID(view, R.id.et_dr_reason);
		TextView cancelText = getViewByID(view, R.id.tv_dr_cancel);
		TextView confirmText = getViewByID(view, R.id.tv_dr_confirm);

		titleText.setText(R.string.ship_text);
		inputText.setHint(R.string.ship_text_must_write);
		// A price: at most 7 characters, 2 decimals.
		CommonUtils.limitInputLength(inputText, 2, 7);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The width is the screen width less 100 dp: on a 1080 px wide screen where dip2px gives
		// 300 px, the dialog is 780 px wide.
		params.width = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 100.0F);
		dialog.getWindow().setAttributes(params);

		// 设置监听事件
		cancelText.setOnClickListener(new DialogDismissClickListener(this, dialog));
		confirmText.setOnClickListener(new ReasonSubmitClickListener(this, inputText, order_id, dialog));
		dialog.show();
	}

	/**
	 * 更改订单状态: state is the goods line id, value its new price
	 */
	void placeOrder(String state, String value) {
		// The value from getUserId is what the task receives as its token.
		String token = UserSession.getUserId(getPageContext());
		// This pending dialog stays up until processHandlerMsg dismisses it when the task's reply
		// arrives.
		TipManager.getInstance().showDialog(getPageContext(), R.string.data_pending, false);
		// The request runs off the main thread; its outcome comes back as a handler message rather
		// than a return value.
		new Thread(new OrderActionTask(this, state, value, token)).start();
	}

	/**
	 * 提交订单操作请求: "" cancels the order, a logistics number ships it
	 */
	void doAction(String order_id) {
		String token = UserSession.getUserId(getPageContext());
		// The parameter named order_id goes to the task first and the model's own order id second,
		// so the two arguments are not interchangeable.
		String orderId = orderModel.getOrder_id();
		TipManager.getInstance().showDialog(getPageContext(), R.string.data_pending, false);
		new Thread(new OrderRequestTask(this, order_id, orderId, token)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so a cancelled address edit or scan leaves the
		// page as it was.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					// 更改地址即可
					ShopsDefaultAddressInfoModel addressInfoModel = (ShopsDefaultAddressInfoModel) data.getSerializableExtra("orderAddressModel");
					orderModel.setDefault_address_info(addressInfoModel);
					consigneeText.setText(String.format(getString(R.string.consignee), orderModel.getDefault_address_info().getConsignee()));
					telephoneText.setText(orderModel.getDefault_address_info().getTelphone());
					addressText.setText(getString(R.string.address_text) + orderModel.getDefault_address_info().getProvince_name()
							+ orderModel.getDefault_address_info().getCity_name() + orderModel.getDefault_address_info().getDistrict_name()
							+ orderModel.getDefault_address_info().getAddress());
				}
				break;

			case 3:
				// Local state is set to "3", then the detail is loaded again for the state's name;
				// the broadcast lets the order list refresh itself.
				orderModel.setOrder_state("3");
				updateOrderState();
				// 发送广播更改列表
				sendOrderStateBroadcast();
				onPageLoad();
				break;
			}
		}
	}

	/**
	 * 绑定数据
	 */
	private void bindOrderData() {
		// 地址相关
		ShopsDefaultAddressInfoModel defaultAddressInfoModel = orderModel.getDefault_address_info();
		// The address model is dereferenced directly, so an order detail without an address object
		// fails here.
		consigneeText.setText(String.format(getString(R.string.consignee), defaultAddressInfoModel.getConsignee()));
		telephoneText.setText(defaultAddressInfoModel.getTelphone());
		addressText.setText(getString(R.string.address_text) + defaultAddressInfoModel.getAddress_detail());
		// 物流信息
		if (!TextUtils.isEmpty(orderModel.getLogistics_number())) {
			logisticsLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(orderModel.getLogistics_number())) {
				logisticsLayout.setVisibility(View.GONE);
			} else {
				logisticsLayout.setVisibility(View.VISIBLE);
				logisticsNumberText.setText(String.format(getString(R.string.logistics_number), orderModel.getLogistics_number()));
			}
		} else {
			// With no logistics number the whole row is hidden, so neither an empty label nor the
			// copy button shows.
			logisticsLayout.setVisibility(View.GONE);
		}

		// 刷新商品列表
		refreshGoodsList();
		// 订单相关
		orderNoText.setText(String.format(getString(R.string.order_no), orderModel.getOrder_no()));
		addTimeText.setText(getString(R.string.order_time) + orderModel.getAdd_time());
		paymentText.setText(String.format(getString(R.string.payment), orderModel.getPayment_name()));
		memoText.setText(String.format(getString(R.string.memo), orderModel.getMemo()));
		// 金额相关
		totalText.setText(String.format(getString(R.string.order_total), orderModel.getOrder_goods_list().size(), orderModel.getGoods_total_fees()));
		// 优惠券
		couponText.setText("-" + String.format(getString(R.string.order_available), orderModel.getCoupon_amount()));
		// 现金券
		redAmountText.setText("-" + String.format(getString(R.string.order_available), orderModel.getRed_amount()));
		// 积分券
		scoreAmountText.setText("-" + String.format(getString(R.string.order_available), orderModel.getScore_amount()));
		// 最终实付
		payAmountText.setText(String.format(getString(R.string.order_available), orderModel.getPay_amount()));
		// 按钮区域
		updateOrderState();
	}

	/**
	 * 设置按钮控制区域
	 */
	private void updateOrderState() {
		// The label comes straight from the state name in the model; the icon and buttons below
		// are chosen from the state code.
		stateText.setText(orderModel.getOrder_state_name());
		// The state code is switched on as a string, so a null state throws here; any code not
		// listed falls to the default, which shows the cancelled icon and hides the actions.
		switch (orderModel.getOrder_state()) {
		case "1":
			stateIcon.setImageResource(R.drawable.go_pay_icon);
			actionLayout.setVisibility(View.GONE);
			break;
		case "2":
			stateIcon.setImageResource(R.drawable.go_send_icon);
			actionLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			setActionButtonsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			// In state 2 all three buttons show, labelled chat, scan-QR ship and remind, and
			// onClick maps each label back to its action.
			setActionButtonsText(getString(R.string.chat_text), getString(R.string.scan_qr_ship), getString(R.string.remind_text));
			break;
		case "3":
			stateIcon.setImageResource(R.drawable.go_send_icon);
			cancelButton.setVisibility(View.GONE);
			// 有物流单号，则显示查看物流
			if (!TextUtils.isEmpty(orderModel.getLogistics_number())) {
				actionLayout.setVisibility(View.VISIBLE);
				// In state 3 only the third button shows, labelled to view logistics; the other
				// two get empty text so no label can match in onClick.
				setActionButtonsVisibility(View.GONE, View.GONE, View.VISIBLE);
				setActionButtonsText("", "", getString(R.string.view_logistics));
			} else {
				actionLayout.setVisibility(View.GONE);
			}
			break;
		case "4":
		case "5":
		case "10":
		case "11":
			// States 4, 5, 10 and 11 share the cancelled icon and hide the whole action area.
			stateIcon.setImageResource(R.drawable.order_cancel_icon);
			actionLayout.setVisibility(View.GONE);
			break;
		case "7":
		case "8":
		case "9":
			stateIcon.setImageResource(R.drawable.go_pickup_icon);
			actionLayout.setVisibility(View.GONE);
			break;
		case "6":
			stateIcon.setImageResource(R.drawable.complete_icon);
			actionLayout.setVisibility(View.GONE);
			break;
		default:
			stateIcon.setImageResource(R.drawable.order_cancel_icon);
			actionLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 刷新商品列表
	 */
	private void refreshGoodsList() {
		// Old rows are removed first so rebinding after a reload does not append duplicates.
		goodsContainer.removeAllViews();
		for (int i = 0; i < orderModel.getOrder_goods_list().size(); i++) {
			// Each goods line gets a freshly inflated row; rows are not reused between binds.
			View itemView = View.inflate(getPageContext(), R.layout.item_order_goods, null);
			// 点击商品进入详情
			LinearLayout containerLayout = getViewByID(itemView, R.id.ll_iog_main_layout);
			ImageView goodsImage = getViewByID(itemView, R.id.iv_iog_item_img);
			TextView goodsName = getViewByID(itemView, R.id.tv_iog_item_name);
			TextView selectionText1 = getViewByID(itemView, R.id.tv_iog_selection_one);
			TextView selectionText2 = getViewByID(itemView, R.id.tv_iog_selection_two);
			TextView goodsNewPrice = getViewByID(itemView, R.id.tv_iog_item_new_price);
			TextView goodsOldPrice = getViewByID(itemView, R.id.tv_iog_item_old_price);
			TextView goodsNumber = getViewByID(itemView, R.id.tv_iog_item_num);
			TextView refundText = getViewByID(itemView, R.id.tv_iog_item_refund);
			// 设置显示
			refundText.setVisibility(View.VISIBLE);
			// 设置背景色
			containerLayout.setBackgroundResource(R.drawable.bg_color_white);
			ShopsOrderGoodsInfoModel modelInfo = orderModel.getOrder_goods_list().get(i);

			ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.empty_icon, modelInfo.getGoods_photo(), goodsImage);
			// 商品名称
			goodsName.setText(modelInfo.getGoods_name());
			// 商品选项
			if (!TextUtils.isEmpty(modelInfo.getFirst_specification_name()) && !TextUtils.isEmpty(modelInfo.getFirst_specification_value_name())) {
				// A spec line, here and for the second spec below, is filled only when both its
				// name and value are non-empty; otherwise the row keeps the layout's own text.
				selectionText1.setText(modelInfo.getFirst_specification_name() + "：" + modelInfo.getFirst_specification_value_name());
			}
			if (!TextUtils.isEmpty(modelInfo.getSecond_specification_name()) && !TextUtils.isEmpty(modelInfo.getSecond_specification_value_name())) {
				selectionText2.setText(modelInfo.getSecond_specification_name() + "：" + modelInfo.getSecond_specification_value_name());
			}
			// 商品价格
			goodsNewPrice.setTextColor(ContextCompat.getColor(getPageContext(), R.color.orange_eb6100));
			goodsNewPrice.setText(getString(R.string.price) + modelInfo.getGoods_price());
			goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			goodsOldPrice.setText(getString(R.string.price) + modelInfo.getMarket_price());
			// 设置数量
			goodsNumber.setText("×" + modelInfo.getBuy_num());
			// 设置点击事件
			containerLayout.setOnClickListener(new GoodsInfoClickListener(this, modelInfo));
			// 设置售后监听
			refundText.setOnClickListener(new OrderActionClickListener(this, modelInfo));
			// Both listeners captured this line's model, so each row opens or acts on its own
			// goods line.
			goodsContainer.addView(itemView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 修改收货地址
		case R.id.iv_aomi_addres:
			// Opens the address editor with the current address; its reply comes back as request
			// code 2 and is applied in onActivityResult.
			Intent addressIntent = new Intent(getPageContext(), UserAddressAddActivity.class);
			addressIntent.putExtra("isFromOrder", true);
			addressIntent.putExtra("model", orderModel.getDefault_address_info());
			startActivityForResult(addressIntent, 2);
			break;
		// 拷贝物流单号
		case R.id.tv_aomi_copy_logistics_number:
			copyLogisticsNumber();
			break;
		// 取消订单
		case R.id.tv_aomi_cancel_order:
			// Only asks for confirmation here; the cancel request is left to
			// OrderCancelDialogListener.
			DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.is_cancel), new OrderCancelDialogListener(this),
					new MerchantDismissDialogListener(this), true);
			break;
		case R.id.tv_aomi_btn_one:
		case R.id.tv_aomi_btn_two:
		case R.id.tv_aomi_btn_three:
			// The action is picked from the button's trimmed label, not its id, so the same button
			// means different actions in different states.
			String state = ((TextView) v).getText().toString().trim();
			// 查看物流
			if (state.equals(getString(R.string.view_logistics))) {
				Intent logisticsIntent = new Intent(getPageContext(), ShopsLogisticsListActivity.class);
				logisticsIntent.putExtra("logistics_number", orderModel.getLogistics_number());
				logisticsIntent.putExtra("logistics_company", orderModel.getLogistics_company());
				startActivity(logisticsIntent);
			}
			// 确认提醒
			if (state.equals(getString(R.string.remind_text))) {
				// What the input dialog does with the entered text is left to
				// MerchantOrderCallBack.
				DialogHelper.showInputDialog(getPageContext(), new MerchantOrderCallBack(this));
			}
			// 聊天
			if (state.equals(getString(R.string.chat_text))) {
				// The chat target key is built by ChatKeyUtils.prefixKey from the buyer's user id.
				ChatInfo chatInfo = new ChatInfo(orderModel.getUser_id(), orderModel.getNick_name(), ChatKeyUtils.prefixKey(orderModel.getUser_id()), orderModel.getHead_img());
				Intent chatIntent = new Intent(getPageContext(), ConversationActivity.class);
				chatIntent.putExtra("model", chatInfo);
				startActivity(chatIntent);
				// 发送订单详情
				HMMessage message = HMMessage.createWithText(String.format(getString(R.string.order_share_hint), orderModel.getOrder_no(), orderModel.getGoods_total_fees(), orderModel.getPay_amount(),
						orderModel.getDefault_address_info().getConsignee(), orderModel.getDefault_address_info().getTelphone(), orderModel.getDefault_address_info().getAddress_detail()));
				// The order summary is sent with conversation type 0 after the conversation screen
				// is started; sending is asynchronous and ImMessageEventListener receives the
				// outcome.
				message.setConversationType(0);
				message.setTargetInfo(chatInfo);
				message.setUserInfo(UserSession.getImUser(getPageContext()));
				// 发送信息
				SmackIMClient.getInstance().sendMessageAsync(message, new ImMessageEventListener(this));
			}
			// 二维码扫描
			if (state.equals(getString(R.string.scan_qr_ship))) {
				// Scanning starts with the order id attached; its RESULT_OK comes back under
				// request code 3.
				Intent intent = new Intent(getPageContext(), CaptureActivity.class);
				intent.putExtra("order_id", orderModel.getOrder_id());
				startActivityForResult(intent, 3);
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
		// Every reply first closes the pending dialog, including messages that no case below
		// handles.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// 订单详情接口
		case 0:
			// For the detail request arg1 carries the response code: 100 binds the data, -1 and
			// 100001 show the failed state, and any other code shows the no-data state.
			switch (msg.arg1) {
			// 获取数据成功
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				bindOrderData();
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
		// 确认请求: a cancel ("") or a ship (logistics number), so the detail is loaded again
		case 1:
			// msg.obj is cast to String, so the sender must put the text to show there.
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			onPageLoad();
			// 发送广播更改列表
			sendOrderStateBroadcast();
			break;
		// Code 4 reloads the detail like code 1 but sends no list broadcast.
		case 4:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			onPageLoad();
			break;
		// 错误信息提示
		case 100:
			// An arg1 of -1 gets a fixed server-busy toast; any other value shows msg.obj as the
			// text.
			if (-1 == msg.arg1) {
				TipManager.getInstance().showToast(getPageContext(), R.string.request_server_busy);
			} else {
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			}
			break;
		}
	}

	private void loadOrderDetail() {
		// Each load starts its own thread; the result arrives as message 0.
		new Thread(new OrderDetailLoader(this)).start();
	}

	private void sendOrderStateBroadcast() {
		// Sent through LocalBroadcastManager, so only receivers registered with it in this process
		// get the action.
		Intent intent = new Intent("edit_goods_order_state_success");
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getPageContext());
		manager.sendBroadcast(intent);
	}

	// 设置按钮显示隐藏
	private void setActionButtonsVisibility(int visible1, int visible2, int visible3) {
		firstActionButton.setVisibility(visible1);
		secondActionButton.setVisibility(visible2);
		thirdActionButton.setVisibility(visible3);
	}

	// 设置按钮文字
	private void setActionButtonsText(String text1, String text2, String text3) {
		firstActionButton.setText(text1);
		secondActionButton.setText(text2);
		thirdActionButton.setText(text3);
	}
}
