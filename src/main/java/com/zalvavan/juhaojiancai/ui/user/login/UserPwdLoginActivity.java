/*
 * Password login page. initValues fills the account from the "login_name" extra or the stored
 * login name, and restores a remembered password. login() checks the fields, shows a committing
 * dialog and runs UserPwdLoginTask on a new thread. On success, processHandlerMsg closes the
 * dialog, stores or clears the remembered password, saves loginModel with the typed account and
 * its IM account, then returns RESULT_OK. The forgot-password page (request 10) can send back a
 * phone that replaces the account text.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.LoginModel;

public class UserPwdLoginActivity extends HHBaseActivity implements View.OnClickListener {
	/**返回按钮*/
	private ImageView backButton;
	/**手机号*/
	private EditText accountEdit;
	/**密码框*/
	private EditText passwordEdit;
	/**记住密码*/
	private CheckBox rememberCheckBox;
	/**登录按钮*/
	private TextView loginButton;
	/**忘记密码*/
	private TextView forgetPasswordButton;
	/**
	 * Read by processHandlerMsg on success. If it is still null at that point, only the toast
	 * appears and the page stays open.
	 */
	LoginModel loginModel;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.user_activity_pwd_login, null);
		backButton = (ImageView) getViewByID(view, R.id.iv_user_login_pwd_top_back);
		accountEdit = (EditText)getViewByID(view,R.id.et_user_login_pwd_account);
		passwordEdit = (EditText)getViewByID(view,R.id.et_user_login_pwd_password);
		rememberCheckBox = (CheckBox)getViewByID(view,R.id.cb_user_login_pwd_remember);
		loginButton = (TextView)getViewByID(view,R.id.tv_user_login_pwd_do_login);
		forgetPasswordButton = (TextView)getViewByID(view,R.id.tv_user_login_pwd_forget);
		return view;
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		getTopContainer().removeAllViews();
		String account = "";
		// An intent extra takes priority over the stored name. With no extra, a stored name of "0"
		// or an empty name leaves the field blank; any other stored value is used as is.
		if (TextUtils.isEmpty(getIntent().getStringExtra("login_name"))) {
			if (!"0".equals(UserSession.getLoginName(getPageContext())) && !TextUtils.isEmpty(UserSession.getLoginName(getPageContext()))) {
				account = UserSession.getLoginName(getPageContext());
			}
		} else {
			account = getIntent().getStringExtra("login_name");
		}
		accountEdit.requestFocus();
		accountEdit.setText(account);
		accountEdit.setSelection(account.length());
		// A non-empty stored "password" value fills the field and ticks the remember box again, so
		// the choice carries over between visits.
		String password = UserSession.getString2(getPageContext(),"password");
		if (!TextUtils.isEmpty(password)) {
			passwordEdit.setText(password);
			rememberCheckBox.setChecked(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				case 10:
					// Runs only for RESULT_OK with data from the forgot-password page, which puts
					// the reset phone under "login_name".
					if (data != null) {
						String name = data.getStringExtra("login_name");
						accountEdit.requestFocus();
						accountEdit.setText(name);
						accountEdit.setSelection(name.length());
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_user_login_pwd_top_back:
				finish();
				break;
			case R.id.tv_user_login_pwd_forget:
				Intent forgetIntent = new Intent(getPageContext(),UserForgetPasswordActivity.class);
				startActivityForResult(forgetIntent,10);
				break;
			case R.id.tv_user_login_pwd_do_login:
				login();
				break;

		}


	}

	private void login() {
		String account = accountEdit.getText().toString().trim();

		if (TextUtils.isEmpty(account)) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_phone_not_null);
			return;
		}

		// Only a minimum length: 10 characters are rejected, and 11 or more pass.
		if (account.length() <11) {
			TipManager.getInstance().showToast(getPageContext(), R.string.userPhoneTrueByCount);
			return;
		}

		String password = passwordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(password)) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_password_is_null);
			return;
		}

		if (password.length() < 6) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_modify_password_longth_error);
			return;
		}

		// The client id is read on the UI thread and passed into the task with the trimmed account
		// and password.
		String clientID = UserSession.getClientId(getPageContext());
		TipManager.getInstance().showDialog(getPageContext(), R.string.committing, false);
		new Thread(new UserPwdLoginTask(this,account, password, clientID)).start();
	}


	@Override
	public void processHandlerMsg(Message msg) {

		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
			case 0:
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
				// The toast shows first and the null check comes after it; everything below needs
				// the parsed login model.
				if (loginModel == null) return;//如果为空  结束方法

				//保存用户选择
				if (rememberCheckBox.isChecked()) {//如果选择记住密码
					// A ticked box stores the trimmed password under "password". An unticked box
					// overwrites it with an empty string, so initValues will not fill it in next
					// time.
					UserSession.putString(getPageContext(), "password",
							passwordEdit.getText().toString().trim());
				} else {
					UserSession.putString(getPageContext(),"password", "");
				}
				//保存登录类
				loginModel.setLogin_name(accountEdit.getText().toString().trim());
				// The account typed on this page is set on the model before saving, so the saved
				// model carries exactly that account.
				UserSession.saveLoginModel(getPageContext(), loginModel);

				//保存im账号信息
				LoginInfo account = loginModel.obtainUserAccountInfo();
				UserSession.saveImAccount(getPageContext(), account);

				if (getIntent().getBooleanExtra("is_just_main", false)) {
					startActivity(new Intent(getPageContext(), MainActivity.class));
				}
				setResult(RESULT_OK);
				finish();
				break;
			case 100:
				// An arg1 of -1 shows wrong_method; otherwise the server's message is shown.
				if (msg.arg1 != -1) {
					TipManager.getInstance().showToast(getPageContext(),(String)msg.obj);
				} else {
					TipManager.getInstance().showToast(getPageContext(),R.string.wrong_method);
				}
				break;
		}

	}
}
