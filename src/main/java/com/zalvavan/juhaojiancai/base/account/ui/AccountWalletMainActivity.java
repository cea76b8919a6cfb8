/*
 * Shows the wallet: balance, total and WeChat binding state, with links to recharge, withdraw,
 * detail lists and withdrawal records. onPageLoad runs AccountWalletInfoTask on a new thread.
 * processHandlerMsg reads its result (what 0), sets the load state and refreshes the views from
 * balance, walletTotal and bindState. Binding starts a WeChat login through ThirdLoginManager,
 * with this activity as the callback; onSuccess then runs AccountWalletBindTask with the returned
 * openId. Unbinding first asks for confirmation in a dialog. Child pages started for a result
 * reload the wallet when they return RESULT_OK.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.setting.ui.PwdPaySetActivity;
import com.zalvavan.juhaojiancai.base.login.ThirdLoginManager;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.zalvavan.juhaojiancai.common.DialogHelper;

public class AccountWalletMainActivity extends HHBaseDataActivity implements
		ThirdLoginCallback, View.OnClickListener {

	private ImageView backButton;
	private TextView detailButton;
	private TextView balanceText;
	private TextView rechargeButton;
	private TextView withdrawButton;
	private TextView withdrawDetailButton;
	private TextView wxChatButton;
	private TextView withdrawRecordButton;
	private TextView amountText;
	private TextView statusText;
	private LinearLayout bindLayout;
	String balance = "";
	String walletTotal;
	/**
	 * "0" sends a withdraw click to pay-password setup first. Before data loads it is "", which is
	 * not "0", so the click falls through to the bind check.
	 */
	String payPwdState="";
	/**
	 * "1" means WeChat is bound. With the default "0", a withdraw click before loading shows the
	 * withdraw tip instead of opening the withdraw page.
	 */
	String bindState = "0";

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_account_wallet_main, null);
		backButton = getViewByID(view, R.id.ib_account_wallet_main_back);
		detailButton = getViewByID(view, R.id.tv_account_wallet_main_detail);
		balanceText = getViewByID(view, R.id.tv_account_wallet_main_balance);
		rechargeButton = getViewByID(view, R.id.tv_account_wallet_main_recharge);
		withdrawButton = getViewByID(view, R.id.tv_account_wallet_main_withdraw);
		withdrawDetailButton = getViewByID(view, R.id.tv_account_wallet_main_withdraw_detail);
		wxChatButton = getViewByID(view, R.id.tv_account_wallet_main_wx_chat);
		withdrawRecordButton = getViewByID(view, R.id.tv_account_wallet_main_withdraw_record);
		amountText = getViewByID(view, R.id.tv_account_wallet_main_amount);
		statusText = getViewByID(view, R.id.tv_account_wallet_main_status);
		bindLayout = getViewByID(view, R.id.ll_account_wallet_main_bind);
		return view;
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.wallet);
		return false;
	}

	@Override
	public void initValues() {
		// The layout has its own back button, handled in onClick, in place of the removed top
		// container content.
		getTopContainer().removeAllViews();
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		withdrawDetailButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		withdrawRecordButton.setOnClickListener(this);
		wxChatButton.setOnClickListener(this);
		bindLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_account_wallet_main_back:
			finish();
			break;
		case R.id.tv_account_wallet_main_withdraw_detail:
			Intent intent = new Intent(getPageContext(), AccountDetailListActivity.class);
			// Type 1 tells AccountDetailListActivity which detail list to show.
			intent.putExtra("type",1);
			startActivity(intent);
			break;
		case R.id.tv_account_wallet_main_recharge:
			// Request code 10 means a successful recharge reloads the wallet in onActivityResult.
			startActivityForResult(new Intent(getPageContext(),AccountRechargeActivity.class),10);
			break;
		case R.id.tv_account_wallet_main_withdraw:
			// Withdraw is gated in order: a pay password must exist (state not "0"), then WeChat
			// must be bound. Only then does the withdraw page open with code 11.
			if("0".equals(payPwdState)){
				startActivityForResult(new Intent(getPageContext(), PwdPaySetActivity.class),12);
			}else {
				if("1".equals(bindState)){
					startActivityForResult(new Intent(getPageContext(),AccountWithDrawActivity.class),11);
				}else {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.withdraw_tip);
				}
			}
			break;
		case R.id.tv_account_wallet_main_withdraw_record:
			startActivity(new Intent(getPageContext(), AccountWithDrawRecordListActivity.class));
			break;
		// The bind row and the WeChat button share one action: if bound, confirm an unbind;
		// otherwise start a WeChat login whose callbacks are the methods below.
		case R.id.ll_account_wallet_main_bind:
		case R.id.tv_account_wallet_main_wx_chat:
			if("1".equals(bindState)){
				showBindConfirm();
			}else {
				ThirdLoginManager.getInstance().login(this, ThirdLoginManager.LoginType.WX_CHAT,this);
			}
			break;
		}
	}

	@Override
	public void onPageLoad() {
		loadWalletData();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Result of the wallet info load. Only arg1 100 marks success and refreshes the views;
		// every other value marks the page as failed.
		case 0:
			switch (msg.arg1) {
			default:
				changeLoadState(HHLoadState.FAILED);
				break;
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				updateViews();
				break;
			case -1:
				changeLoadState(HHLoadState.FAILED);
				break;
			}
			break;
		// Shows the message carried in msg.obj, then reloads so bindState and the status text
		// follow the change.
		case 1:
			com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(),msg.obj.toString());
			onPageLoad();
			break;
		case 100:
			// -1 shows a fixed resource string. Any other arg1 shows the string in msg.obj.
			if (msg.arg1 != -1) {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			} else {
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), 2131755581);
			}
			break;
		}
	}

	/**
	 * 更新控件显示
	 */
	private void updateViews() {
		balanceText.setText(balance);
		// The wallet_amount_str format takes walletTotal as its single argument.
		amountText.setText(String.format(getString(R.string.wallet_amount_str),walletTotal));
		if("1".equals(bindState)){
			statusText.setText(R.string.bandwx);
		}else{
			// Clears the bound label when bindState is anything but "1".
			statusText.setText("");
		}
	}

	/**
	 * 从服务端获取钱包信息
	 */
	private void loadWalletData() {
		// Each call starts a new thread, so every reload from onPageLoad or onActivityResult runs
		// its own request.
		new Thread(new AccountWalletInfoTask(this)).start();
	}

	@Override
	public void onSuccess(OtherLoginModel loginSuccModel) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		// The openId from the third-party login is the value sent to the bind task.
		bindAccount(loginSuccModel.getOpenId());
	}
	void bindAccount(String str) {
		com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.submiting);
		new Thread(new AccountWalletBindTask(this,str)).start();
	}
	@Override
	public void onError(String str) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), str);
	}

	@Override
	public void onCancel() {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.login_cancel);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("dev","requestCode=="+requestCode+"resultCode=="+resultCode+"RESULT_OK==-1");
		// Any of request codes 10 to 13 returning RESULT_OK reloads the wallet. A cancelled child
		// page leaves the shown data unchanged.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 10:
				case 11:
				case 12:
				case 13:
					loadWalletData();
				break;
			}
		}
	}

	/**
	 * 显示解绑提醒
	 */
	private void showBindConfirm() {
		String str = getString(R.string.is_unbind_wx);
		// Both listeners get this activity, so confirm and cancel can act on its state.
		DialogHelper.showConfirmDialog(getPageContext(), str, new AccountWalletConfirmListener(this), new AccountWalletCancelListener(this), true);
	}
}
