/*
 * Lets the user top up their account balance by Alipay or WeChat. submitRecharge checks the typed
 * amount, records the chosen channel in payType and starts AccountRechargeTask on a background
 * thread behind a progress dialog. processHandlerMsg takes the task's reply: what 0 with arg1 100
 * hands orderNo to AlipayHelper or rechargeModel to WxPayManager, and what 10000 carries a string
 * that AlipayHelper checks for success. WeChat outcomes arrive as local broadcasts to
 * PayStateReceiver, which is registered in initValues and unregistered in onDestroy. Either
 * success path sets RESULT_OK and closes the page.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.zalvavan.juhaojiancai.base.pay.AlipayHelper;
import com.zalvavan.juhaojiancai.base.pay.WxPayManager;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;

public class AccountRechargeActivity extends HHBaseActivity{

	private EditText amountInput;
	private RadioGroup payTypeGroup;
	private RadioButton aliRadio,wxRadio;
	private TextView submitButton;

	String orderNo;
	WxRechargeModel rechargeModel;
	String errorMessage;
	/**
	 * Empty until submitRecharge sets "1" for Alipay or "2" for WeChat; processHandlerMsg switches
	 * on it, so it must hold the channel chosen for the request whose reply is arriving.
	 */
	String payType = "";
	private LocalBroadcastManager broadcastManager;
	private PayStateReceiver payStateReceiver;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_account_recharge,null);
		amountInput = getViewByID(view, R.id.et_account_recharge_amount);
		payTypeGroup = getViewByID(view, R.id.rg_account_recharge_pay_type);
		aliRadio = getViewByID(view, R.id.rb_account_recharge_ali);
		wxRadio = getViewByID(view, R.id.rb_account_recharge_wx);
		submitButton = getViewByID(view, R.id.tv_account_recharge_submit);
		return view;
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.recharge);
		CommonUtils.limitInputLength(amountInput,2,10);
		registerPayReceiver();
	}

	/**
	 * Only the success, cancel and failed actions are in the filter, so onReceive only ever sees
	 * these three.
	 */
	private void registerPayReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getPageContext());
		payStateReceiver = new PayStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("meet_pay_state_success");
		filter.addAction("meet_pay_state_cancel");
		filter.addAction("meet_pay_state_failed");
		broadcastManager.registerReceiver(payStateReceiver, filter);
	}

	private class PayStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Closes the progress dialog opened by submitRecharge before any outcome is shown.
			com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
			if ("meet_pay_state_success".equals(intent.getAction())) {
				finishWithSuccess();
			} else if("meet_pay_state_cancel".equals(intent.getAction())){
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(context, R.string.pay_cancel_tip);
			}else{
				// Any action other than success or cancel lands here; with this filter that is
				// only the failed action.
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(context, R.string.pay_fail_tip);
			}
		}

	}

	/**
	 * 支付成功后处理
	 */
	private void finishWithSuccess() {
		// The wallet page starts this screen with request code 10 and reloads its data when
		// RESULT_OK comes back.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(new AccountRechargeSubmitListener(this));
	}

	/**
	 * 提交充值申请
	 */
	final void submitRecharge() {
		String userId = UserSession.getUserId(getPageContext());
		String amount = amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(amount)) {
			com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.tip_fill_money);
			return;
		}
		// An amount at or below zero stops here; for example "0.00" parses to 0 and shows the
		// minus-amount tip.
		if(NumberParser.parseFloat(amount,0)<=0){
			com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.osl_code_muny_minus);
			return;
		}
		// Anything other than a checked Alipay button, including no button checked, counts as
		// WeChat.
		if(aliRadio.isChecked()){
			payType = "1";
		}else{
			payType = "2";
		}
		if("1".equals(payType)){
			if(!CommonUtils.isAlipayInstalled(getPageContext())){
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.alipay_not_install);
				return;
			}
		}else if("2".equals(payType)){
			if(!CommonUtils.isWeixinInstalled(getPageContext())){
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.wx_not_install);
				return;
			}
		}
		// The dialog stays up until processHandlerMsg or PayStateReceiver dismisses it.
		com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.submiting);
		// The task gets the trimmed text of the amount, not the parsed number.
		new Thread(new AccountRechargeTask(AccountRechargeActivity.this, userId, amount)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterPayReceiver();
	}
	private void unregisterPayReceiver() {
		if(payStateReceiver!=null && broadcastManager!=null){
			broadcastManager.unregisterReceiver(payStateReceiver);
		}
	}
	@SuppressWarnings("incomplete-switch")
	@Override
	public void processHandlerMsg(Message msg) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Holds a String result. If AlipayHelper.isPaySuccess rejects it, nothing more is shown
		// and the page stays open.
		case 10000:
			String res = (String) msg.obj;
			if (AlipayHelper.isPaySuccess(res)) {
				finishWithSuccess();
			}
			break;
		case 0: // 提交充值请求的结果
			switch (msg.arg1) {
			// Any arg1 other than 100 or -1 shows the text held in errorMessage.
			default:
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), errorMessage);
				break;

			// The order was created. payType, set at submit time, picks the payment route.
			case 100:
				switch(payType){
					case "1":
						AlipayHelper.pay(this, getHandler(), orderNo);
						break;
					case "2":
						// Without a recharge model the WeChat payment cannot start, so a failure
						// tip is shown.
						if(rechargeModel !=null){
							WxPayManager.getInstance(getPageContext()).pay(getPageContext(),rechargeModel);
						}else{
							com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(),R.string.pay_fail_tip);
						}
						break;
				}
				break;
			// -1 marks a network failure and shows a retry hint.
			case -1:
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.net_error_try);
				break;
			}
			break;
		}
	}
}
