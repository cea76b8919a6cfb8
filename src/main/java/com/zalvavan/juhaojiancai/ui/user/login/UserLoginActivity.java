/*
 * Login entry page offering password login, registration, and QQ or WeChat login. Password login
 * and registration open child pages for a result (requests 2 and 3). The third-party buttons
 * record loginType and start ThirdLoginManager, whose onSuccess callback runs ThirdLoginTask on a
 * new thread. That task fills thirdModel and posts to the handler. processHandlerMsg then either
 * sends the user to bind a phone (request 1) or saves the session and IM account and closes with
 * RESULT_OK.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.login.ThirdLoginManager;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.ThirdModel;
import com.zalvavan.juhaojiancai.ui.user.UserEditBundPhoneActivity;

public class UserLoginActivity extends HHBaseActivity implements View.OnClickListener, ThirdLoginCallback {
	/**密码登录*/
	private TextView pwdLoginButton;
	/**注册*/
	private TextView registerButton;
	/**返回*/
	private TextView backButton;
	/**QQ登录*/
	private TextView qqLoginButton;
	/**微信登录*/
	private TextView wxLoginButton;
	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.user_activity_login, null);
		pwdLoginButton = (TextView) getViewByID(view, R.id.tv_user_login_pwd);
		registerButton = (TextView)getViewByID(view,R.id.tv_user_login_register);
		backButton = (TextView)getViewByID(view,R.id.tv_user_login_back);
		qqLoginButton = (TextView)getViewByID(view,R.id.tv_user_login_qq);
		wxLoginButton = (TextView)getViewByID(view,R.id.tv_user_login_wx);
		return view;
	}

	@Override
	public void initListeners() {
		pwdLoginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		getTopContainer().removeAllViews();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, goes to ThirdLoginManager first, before this
		// page handles its own requests.
		ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				// Success from phone binding (1) or password login (2) is passed on as RESULT_OK.
				// Success from registration (3) only closes this page and sets no result.
				case 1:
				case 2:
					setResult(RESULT_OK);
					finish();
					break;
				case 3:
					finish();
					break;
			}
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_user_login_pwd://跳转 到密码登录页面
				Intent pwdLoginIntent = new Intent(getPageContext(),UserPwdLoginActivity.class);
				startActivityForResult(pwdLoginIntent,2);
				break;
			case R.id.tv_user_login_register://注册
				Intent registerIntent = new Intent(getPageContext(),UserRegisterActivity.class);
				startActivityForResult(registerIntent,3);
				break;
			case R.id.tv_user_login_back://返回
				finish();
				break;
			case R.id.tv_user_login_qq://QQ 登录
				// loginType must be set before login starts, because ThirdLoginTask reads it later
				// on the worker thread. Here "1" goes with QQ.
				loginType = "1";
				ThirdLoginManager.getInstance().login(this, ThirdLoginManager.LoginType.QQ, this);
				break;
			case R.id.tv_user_login_wx://微信
				loginType = "2";
				ThirdLoginManager.getInstance().login(this, ThirdLoginManager.LoginType.WX_CHAT,this);
				break;
		}

	}

	@Override
	public void processHandlerMsg(Message msg) {

		switch (msg.what) {
			case 0:
				TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
				// thirdModel was set by ThirdLoginTask before this message was posted. An is_bind
				// of "0" opens the bind-phone page with the model and is_bind true; any other
				// value logs in directly.
				if ("0".equals(thirdModel.getIs_bind())) {//如果不是绑定手机号
					Intent intent = new Intent(getPageContext(), UserEditBundPhoneActivity.class);
					intent.putExtra("model", thirdModel);
					intent.putExtra("is_bind", true);
					startActivityForResult(intent, 1);
				} else {
					UserSession.saveThirdModel(getPageContext(), thirdModel);

					//保存im账号信息
					LoginInfo account = thirdModel.obtainUserAccountInfo();
					UserSession.saveImAccount(getPageContext(), account);

					// When the is_just_main extra is true, MainActivity opens before this page
					// closes.
					if (getIntent().getBooleanExtra("is_just_main", false)) {
						startActivity(new Intent(getPageContext(), MainActivity.class));
					}
					setResult(RESULT_OK);
					finish();
				}
				break;
			case 100:
				// An arg1 of -1 shows a fixed resource tip; other values show the server text.
				if (-1 == msg.arg1) {
					TipManager.getInstance().showToast(getPageContext(), 2131755398);
				} else {
					TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
				}
				break;
		}
	}

	private void startThirdLogin(OtherLoginModel otherLoginModel) {
		new Thread(new ThirdLoginTask(this,otherLoginModel)).start();
	}

	@Override
	public void onSuccess(OtherLoginModel otherLoginModel) {
		// Clears any tip dialog before the server exchange starts; ThirdLoginTask shows no dialog
		// of its own.
		TipManager.getInstance().dismissDialog();
		startThirdLogin(otherLoginModel);
	}

	@Override
	public void onError(String errorMsg) {
		TipManager.getInstance().dismissDialog();
		TipManager.getInstance().showToast(getPageContext(), errorMsg);
	}

	@Override
	public void onCancel() {
		TipManager.getInstance().dismissDialog();
		TipManager.getInstance().showToast(getPageContext(), R.string.hh_dtl_cancled_by_user);
	}


	ThirdModel thirdModel;
	/**
	 * Defaults to "2", the same value the WeChat button sets.
	 */
	String loginType = "2";
}
