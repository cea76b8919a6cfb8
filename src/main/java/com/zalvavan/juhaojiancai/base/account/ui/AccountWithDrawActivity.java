/*
 * Handles a withdrawal from the wallet. onPageLoad runs AccountWithDrawInfoTask; processHandlerMsg
 * (what 1) stores nothing itself but calls updateViews, which copies the loaded withDrawInfo into
 * userFees, chargeRate, accountId and the account row. A target account can be picked from
 * AccountManagerListActivity (code 10), or the accounts can be managed there (code 11, which
 * reloads). A submit click runs AccountWithDrawHideKeyboardTask. The amount checks run in the what
 * 20 branch, which opens the password popup. onPasswordComplete starts AccountWithDrawSubmitTask,
 * and what 0 ends the page with RESULT_OK.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerListModel;
import com.zalvavan.juhaojiancai.base.account.model.AccountWithDrawModel;
import com.zalvavan.juhaojiancai.base.setting.ui.PwdPaySetActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;

public class AccountWithDrawActivity extends PutInPswActivity {
	EditText amountInput;
	TextView balanceText;
	/**
	 * Fee rate as a fraction: the server's Charge divided by 100, set in updateViews.
	 */
	Double chargeRate;
	private TextView feesText;
	private TextView selectAccountText;
	private TextView accountNameText;
	private TextView cardMasterText;
	private TextView bindAccountButton;
	private TextView withdrawButton;
	private ImageView accountIcon;
	private TextView withdrawDescText;
	private TextView tipText;
	private LinearLayout accountLayout;
	/**
	 * Text of getUser_fees from the last load. It is the balance the what 20 checks compare the
	 * amount against.
	 */
	private String userFees = "";
	/**
	 * user_account_id of the account shown, taken from either a list pick or the loaded default.
	 */
	String accountId = "";
	AccountWithDrawModel withDrawInfo;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.activity_account_withdraw, null);
		amountInput=getViewByID(view,R.id.et_account_withdraw_amount);
		feesText = getViewByID(view, R.id.tv_account_withdraw_fees);
		selectAccountText = getViewByID(view, R.id.tv_account_withdraw_select_account);
		accountNameText = getViewByID(view, R.id.tv_account_withdraw_account_name);
		cardMasterText = getViewByID(view, R.id.tv_account_withdraw_card_master);
		bindAccountButton = getViewByID(view, R.id.tv_account_withdraw_bind_account);
		withdrawButton = getViewByID(view, R.id.tv_account_withdraw_submit);
		balanceText = getViewByID(view, R.id.tv_account_withdraw_tip_balance);
		accountIcon = getViewByID(view, R.id.iv_account_withdraw_image);
		withdrawDescText = getViewByID(view, R.id.tv_account_withdraw_desc);
		tipText = getViewByID(view, R.id.tv_account_withdraw_tip);
		accountLayout=getViewByID(view,R.id.ll_withdraw_into_account);
		return view;
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.wallet_withdraw);
		return false;
	}

	@Override
	public void initValues() {
		// Placeholder balance line shown before any data loads.
		balanceText.setText(String.format(getString(R.string.withdraw_left), "0.00"));
	}

	@Override
	public void initListeners() {
		selectAccountText.setOnClickListener(this);
		bindAccountButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		// The watcher gets this activity so it can react to amount edits.
		amountInput.addTextChangedListener(new AccountWithDrawAmountWatcher(this));
	}
	//加载提现信息
	private void loadWithDrawInfo() {
		new Thread(new AccountWithDrawInfoTask(this)).start();
	}

	@Override
	protected void onForgetPassword() {
		Intent intent = new Intent(getPageContext(), PwdPaySetActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The account list answers no result: its accounts may have changed, so they load anew.
		if (requestCode == 11) {
			loadWithDrawInfo();
		}
		if(resultCode == RESULT_OK){
			switch (requestCode){
			case 10:
				// A RESULT_OK without data leaves the current account row unchanged.
				if(data != null){
					selectAccountText.setVisibility(View.GONE);
					accountLayout.setVisibility(View.VISIBLE);
					// The picker returns the chosen account as a serialized
					// AccountManagerListModel under "model".
					AccountManagerListModel model = (AccountManagerListModel) data.getSerializableExtra("model");
					accountId = model.getUser_account_id();
					cardMasterText.setText(getString(R.string.YXCardMaster)+model.getCard_master());
					// Account type "1", "2" or "3" picks the icon and the label suffix. Any other
					// type updates only the card master line.
					switch (model.getAccount_type()) {
						case "2":
							accountIcon.setImageResource(R.mipmap.wx_logo);
							accountNameText.setText(model.getUser_account() + "(" + getString(R.string.wx_pay) + ")");
							break;
						case "1":
							accountIcon.setImageResource(R.mipmap.icon_my_wallet_alipay);
							accountNameText.setText(model.getUser_account() + "(" + getString(R.string.ali_pay) + ")");
							break;
						case "3":
							accountIcon.setImageResource(R.mipmap.card_logo);
							accountNameText.setText(model.getUser_account() + "(" + model.getBank_name() + ")");
							break;
					}
				}
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_account_withdraw_select_account:
		case R.id.ll_withdraw_into_account:
			Intent intent = new Intent(getPageContext(), AccountManagerListActivity.class);
			// This flag opens the list as a picker whose choice returns under request code 10.
			intent.putExtra("is_choose_account", true);
			startActivityForResult(intent,10);
			break;
		case R.id.tv_account_withdraw_bind_account:
			// Opened without the picker flag. On return, onActivityResult reloads regardless of
			// the result code.
			startActivityForResult(new Intent(getPageContext(), AccountManagerListActivity.class), 11);
			break;
		case R.id.tv_account_withdraw_submit:
			// Submission does not start here. The hide-keyboard task runs first, and the amount
			// checks happen in the what 20 branch.
			loadAccountInfo();
			break;
		}
	}
	private void loadAccountInfo() {
		new Thread(new AccountWithDrawHideKeyboardTask(this)).start();
	}

	@Override
	public void onPageLoad() {
		loadWithDrawInfo();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
		switch (msg.what) {
			// Submit finished: shows the returned text and closes with RESULT_OK, which makes the
			// wallet page (code 11) reload.
			case 0:
				com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
				setResult(RESULT_OK);
				finish();
				break;
			// Result of the withdraw info load. Only arg1 100 fills the views.
			case 1:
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
			case 100:
				// -1 means a network failure. Any other arg1 shows the text in msg.obj.
				if (msg.arg1 != -1) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
				} else {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.net_error_try);
				}
				break;
			// Checks run in order and the first failure shows its tip and stops: empty amount,
			// zero amount, amount above the balance, amount below the minimum. The password popup
			// opens only when all four pass.
			case 20:
				String amountStr = amountInput.getText().toString().trim();
				if (TextUtils.isEmpty(amountStr)) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input)+getString(R.string.tip_withdraw_money));
					return;
				}
				if (NumberParser.parseInt(amountStr, 0) == 0 || 0 == NumberParser.parseFloat(amountStr, 0)) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), getString(R.string.tip_withdraw_amount));
					return;
				}
				// The balance is compared with the integer part of the amount. For example, fees
				// "100.00" and amount "150" fail because 100 < 150.
				if (NumberParser.parseDouble(userFees,0) < NumberParser.parseInt(amountStr,0)) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), getString(R.string.balance_not_enough));
					return;
				}

				//最小限额提醒
				if (NumberParser.parseDouble(withDrawInfo.getMin_charge(),0) > NumberParser.parseDouble(amountStr,0)) {
					com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(),String.format(getResources().getString(R.string.smailameount_tips) ,withDrawInfo.getMin_charge()));
					return;
				}
				// The password typed in this popup comes back through onPasswordComplete.
				showPopup();
				break;
		}
	}
	/**
	 * 更新界面
	 */
	private void updateViews() {
		userFees = withDrawInfo.getUser_fees();
		feesText.setText(userFees);
		withdrawDescText.setText(withDrawInfo.getWithdrawals_desc());
		// For example, a Charge of "0.6" gives a chargeRate of 0.006.
		chargeRate = NumberParser.parseDouble(withDrawInfo.getCharge(),0)/100;//费率处理
		//账户信息
		if(TextUtils.isEmpty(withDrawInfo.getAccount_info().getUser_account_id())){
			accountLayout.setVisibility(View.GONE);
		}else {
			selectAccountText.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
			cardMasterText.setText(getString(R.string.YXCardMaster) + withDrawInfo.getAccount_info().getCard_master());
			switch (withDrawInfo.getAccount_info().getAccount_type()) {
				case "2":
					accountIcon.setImageResource(R.mipmap.wx_logo);
					accountNameText.setText(withDrawInfo.getAccount_info().getUser_account() + "(" + getString(R.string.wx_pay) + ")");
					break;
				case "1":
					accountIcon.setImageResource(R.mipmap.icon_my_wallet_alipay);
					accountNameText.setText(withDrawInfo.getAccount_info().getUser_account() + "(" + getString(R.string.ali_pay) + ")");
					break;
				case "3":
					accountIcon.setImageResource(R.mipmap.card_logo);
					accountNameText.setText(withDrawInfo.getAccount_info().getUser_account() + "(" + withDrawInfo.getAccount_info().getBank_name() + ")");
					break;
			}
		}
		// Runs on every load, so a reload (for example after returning from code 11) replaces an
		// account picked earlier, even with an empty id.
		accountId = withDrawInfo.getAccount_info().getUser_account_id();
	}
	@Override
	protected void onPasswordComplete(String str, PopupWindow pop) {
		// The popup closes before the request starts, so it cannot be submitted twice from the
		// same entry.
		pop.dismiss();
		submitWithDraw(str);
	}
	/**
	 * 提交提现申请
	 * @param msg 支付密码
	 */
	private void submitWithDraw(String msg) {
		String userID = UserSession.getUserId(getPageContext());
		String amount = amountInput.getText().toString().trim();
		com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.dealding, false);
		// The task gets the amount text, the entered pay password and the user id. Its reply comes
		// back as what 0 or 100.
		new  Thread(new AccountWithDrawSubmitTask(this,amount,msg,userID)).start();
	}
}
