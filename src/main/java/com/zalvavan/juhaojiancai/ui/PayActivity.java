/*
 * Pays one order as a cashier screen, with the order given by the mark, money and order_sn of the
 * "bundle" extra. onPageLoad fetches the user's balance and pay-password flag on a thread. The
 * sure button then picks a way to pay. Balance asks for the pay password in a popup, while Alipay
 * and WeChat go straight to a PayRequestTask thread. Threads report back through
 * processHandlerMsg. Alipay answers with message 10000 and WeChat answers with a local broadcast,
 * and both of these, plus a balance payment that succeeds, end in onPayResult, which closes the
 * page with RESULT_OK on success.
 */
package com.zalvavan.juhaojiancai.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.zalvavan.juhaojiancai.base.account.ui.PutInPswActivity;
import com.zalvavan.juhaojiancai.base.pay.AlipayHelper;
import com.zalvavan.juhaojiancai.base.pay.WxPayManager;
import com.zalvavan.juhaojiancai.base.setting.ui.PwdPaySetActivity;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.AccountUserFeesModel;

/**
 * Cashier: pays the order of the extra bundle (mark, money, order_sn) by balance with the pay
 * password, by Alipay or by WeChat Pay, and closes with RESULT_OK once it is paid.
 */
public class PayActivity extends PutInPswActivity {
	private TextView amountText;
	private CheckBox balanceBox, alipayBox, wechatBox;
	private TextView sureView;
	/**
	 * mark is not read here; it is only passed on to each PayRequestTask.
	 */
	private int mark;
	private String money;
	private String orderSn;
	/**
	 * Filled by AccountFeesLoader; the sure button's balance checks read it, so they need a
	 * finished load.
	 */
	AccountUserFeesModel accountUserFees;
	WxRechargeModel wxRechargeModel;
	private BroadcastReceiver payStateReceiver;

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.pay_title);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		mark = bundle.getInt("mark");
		money = bundle.getString("money");
		orderSn = bundle.getString("order_sn");
		// WeChat Pay answers through WXPayEntryActivity's broadcast.
		payStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the success action counts as paid; cancel and failed both give the unpaid
				// toast and leave the page open.
				onPayResult("meet_pay_state_success".equals(intent.getAction()));
			}
		};
		IntentFilter filter = new IntentFilter("meet_pay_state_success");
		filter.addAction("meet_pay_state_cancel");
		filter.addAction("meet_pay_state_failed");
		// It is registered on creation and unregistered in onDestroy, so a WeChat answer arriving
		// while this page is in the background still reaches it.
		LocalBroadcastManager.getInstance(getPageContext()).registerReceiver(payStateReceiver, filter);
		return false;
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_pay, null);
		amountText = getViewByID(view, R.id.tv_pay_pay_amount);
		balanceBox = getViewByID(view, R.id.cb_pay_blance);
		alipayBox = getViewByID(view, R.id.cb_pay_type_alipay);
		wechatBox = getViewByID(view, R.id.cb_pay_type_wechat);
		sureView = getViewByID(view, R.id.tv_pay_sure);
		return view;
	}

	@Override
	public void initValues() {
		amountText.setText(String.format(getString(R.string.pay_amount), money));
		// Balance is the default choice until the user ticks another box.
		balanceBox.setChecked(true);
	}

	@Override
	public void initListeners() {
		balanceBox.setOnClickListener(this);
		alipayBox.setOnClickListener(this);
		wechatBox.setOnClickListener(this);
		sureView.setOnClickListener(this);
	}

	@Override
	public void onPageLoad() {
		// The loader reports with message 0, with arg1 100 meaning success; processHandlerMsg then
		// shows the balance.
		new Thread(new AccountFeesLoader(this, UserSession.getUserId(getPageContext()))).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cb_pay_blance:
		case R.id.cb_pay_type_alipay:
		case R.id.cb_pay_type_wechat:
			// One way of paying at a time.
			balanceBox.setChecked(v == balanceBox);
			alipayBox.setChecked(v == alipayBox);
			wechatBox.setChecked(v == wechatBox);
			break;
		case R.id.tv_pay_sure:
			// The pay-type codes are "1" for balance, "2" for Alipay and "3" for WeChat; only
			// balance carries a password.
			if (alipayBox.isChecked()) {
				requestPay("2", "");
			} else if (wechatBox.isChecked()) {
				requestPay("3", "");
			} else if ("0".equals(accountUserFees.getIsset_paypwd())) {
				DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.pay_pwd_not_set),
						new PayConfirmListener(this), new PayDismissListener(this), true);
			} else if (NumberParser.parseDouble(accountUserFees.getUser_fees(), 0) < NumberParser.parseDouble(money, 0)) {
				TipManager.getInstance().showToast(getPageContext(), R.string.balance_not_enough);
			} else {
				showPopup();
			}
			break;
		}
	}

	private void requestPay(String payType, String payPwd) {
		TipManager.getInstance().showDialog(getPageContext(), R.string.submiting);
		// The task answers with message 1 when it succeeds or 100 when it fails; processHandlerMsg
		// dismisses the submitting dialog in either case.
		new Thread(new PayRequestTask(this, orderSn, mark, payType, payPwd)).start();
	}

	@Override
	protected void onPasswordComplete(String password, PopupWindow popupWindow) {
		// The popup closes before the request starts, so the password cannot be sent twice.
		popupWindow.dismiss();
		requestPay("1", password);
	}

	@Override
	protected void onForgetPassword() {
		openPwdSetting();
	}

	void openPwdSetting() {
		// Request code 1 is the one onActivityResult checks to reload the balance.
		startActivityForResult(new Intent(getPageContext(), PwdPaySetActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This ignores resultCode, so the reload also runs when the user backs out of the
		// settings.
		if (requestCode == 1) {
			// The pay password may have been set: read the flag again.
			onPageLoad();
		}
	}

	private void onPayResult(boolean paid) {
		TipManager.getInstance().dismissDialog();
		if (paid) {
			// RESULT_OK tells the caller the order is paid.
			setResult(RESULT_OK);
			finish();
		} else {
			TipManager.getInstance().showToast(getPageContext(), R.string.pay_unpaid_tip);
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// Every message clears any progress dialog first, so the load, the pay request and the
		// errors all end the "submitting" state.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		case 0:
			// Only arg1 100 counts as loaded; any other value shows the failed state and leaves
			// the balance label unchanged.
			changeLoadState(msg.arg1 == 100 ? HHLoadState.SUCCESS : HHLoadState.FAILED);
			if (msg.arg1 == 100) {
				balanceBox.setText(String.format(getString(R.string.pay_balance), accountUserFees.getUser_fees()));
			}
			break;
		case 1:
			// The task's Bundle carries pay_type, plus alipyInfo for Alipay and hint for balance.
			Bundle bundle = (Bundle) msg.obj;
			String payType = bundle.getString("pay_type");
			if ("2".equals(payType)) {
				AlipayHelper.pay(this, getHandler(), bundle.getString("alipyInfo"));
			} else if ("3".equals(payType)) {
				// WeChat uses the wxRechargeModel field rather than the Bundle, so that field must
				// already hold this order's data.
				WxPayManager.getInstance(getPageContext()).pay(getPageContext(), wxRechargeModel);
			} else {
				TipManager.getInstance().showToast(getPageContext(), bundle.getString("hint"));
				// For balance this reply is itself the payment result, so the page closes as paid.
				onPayResult(true);
			}
			break;
		case 10000:
			// The message object is the Alipay result string; AlipayHelper decides from it whether
			// the payment succeeded.
			onPayResult(AlipayHelper.isPaySuccess((String) msg.obj));
			break;
		case 100:
			// arg1 -1 means a network failure; otherwise the message object is the server's error
			// text.
			if (msg.arg1 == -1) {
				TipManager.getInstance().showToast(getPageContext(), R.string.net_error_try);
			} else {
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getPageContext()).unregisterReceiver(payStateReceiver);
	}
}
