/*
 * Registration page with phone, verification code, password and confirmation, and a required
 * agreement checkbox whose text carries a coloured link span. register() checks the fields in
 * order, stops with a toast at the first failure, then shows a committing dialog and runs
 * RegisterTask on a new thread. On the handler's success reply it opens UserPwdLoginActivity
 * filled in with the phone, sets RESULT_OK and closes. The login link does the same with
 * UserLoginActivity. When UserLoginActivity started this page with request 3, that RESULT_OK makes
 * the caller finish as well.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.LoginRequester;
import com.zalvavan.juhaojiancai.common.UserSession;

public class UserRegisterActivity extends HHBaseActivity implements View.OnClickListener {

	private LinearLayout container;

	/**返回按钮*/
	private ImageView backButton;
	/**手机号*/
	private EditText phoneEdit;
	/**验证码*/
	private EditText codeEdit;
	/**获取验证码*/
	private TextView getCodeButton;
	/**密码*/
	private EditText passwordEdit;
	/**确认密码*/
	private EditText confirmPasswordEdit;
	/**复选按钮*/
	private CheckBox agreeCheckBox;
	/**用户协议*/
	private TextView agreementText;
	/**注册按钮*/
	private TextView registerButton;
	/**去登录页面*/
	private TextView loginLinkText;
	String pendingPhone;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.user_activity_register, null);
		container = (LinearLayout) getViewByID(view, R.id.ll_user_register);
		backButton = (ImageView) getViewByID(view,R.id.iv_user_register_top_back);
		phoneEdit = (EditText)getViewByID(view,R.id.et_user_register_phone);
		codeEdit = (EditText)getViewByID(view,R.id.et_user_register_code);
		getCodeButton = (TextView)getViewByID(view,R.id.tv_user_register_get_code);
		passwordEdit = (EditText)getViewByID(view,R.id.et_user_register_password);
		confirmPasswordEdit = (EditText)getViewByID(view,R.id.et_user_register_confirm_password);
		agreeCheckBox = (CheckBox)getViewByID(view,R.id.cb_user_register_agree);
		agreementText = (TextView)getViewByID(view,R.id.tv_user_register_user_helper);
		registerButton = (TextView)getViewByID(view,R.id.tv_user_register_register);
		loginLinkText = (TextView)getViewByID(view,R.id.tv_user_register_login);
		return view;
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginLinkText.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		// Clears the base activity's top container; the layout has its own back button.
		getTopContainer().removeAllViews();
		//设置文字颜色
		String userProtocol = getString(R.string.userProtocol);
		SpannableStringBuilder spanText = new SpannableStringBuilder(userProtocol);
		// Both spans start at index 6 and run to the end of the protocol string, so the string
		// needs at least 6 characters or setSpan throws. For a 10-character string, characters 6
		// to 9 are coloured and linked.
		spanText.setSpan(new ForegroundColorSpan(
				ContextCompat.getColor(getPageContext(), R.color.common_listview_selected)), 6, spanText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// userProtocol.length() equals spanText.length() here, since the builder holds only that
		// string.
		spanText.setSpan(new HelperLinkSpan(this), 6, userProtocol.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod, the TextView does not pass taps to clickable spans in its
		// text.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		agreementText.setText(spanText);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_user_register_top_back:
				finish();
				break;
			case R.id.tv_user_register_get_code:
				String phone = phoneEdit.getText().toString().trim();
				// The phone is sent as typed, without the length checks register() applies. The
				// "1" and the button go to LoginRequester as they stand.
				LoginRequester.startLogin(getPageContext(),phone,"1",getCodeButton);

				break;
			case R.id.tv_user_register_register://注册
				register();
				break;
			case R.id.tv_user_register_login://去登录页面
				Intent intent = new Intent(getPageContext(),UserLoginActivity.class);
				startActivity(intent);
				// The result must be set before finish(). A caller on request 3 then closes
				// itself, which leaves only the new login page.
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	/**
	 * 注册
	 */
	private void register() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_phone_not_null);
			return;
		}

		// Only a minimum length: 10 characters fail and 12 pass.
		if (phone.length()<11) {
			TipManager.getInstance().showToast(getPageContext(), R.string.userPhoneTrueByCount);
			return;
		}
		//获取验证码
		String varifyCode = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(varifyCode)) {
			TipManager.getInstance().showToast(getPageContext(),R.string.user_toast_noCodeData);
			return;
		}
		//新密码
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_password_is_null);
			return;
		}

		if (password.length() < 6) {
			TipManager.getInstance().showToast(getPageContext(), R.string.user_modify_password_longth_error);
			return;
		}

		//确认新密码
		String repeatPsw = confirmPasswordEdit.getText().toString().trim();
		if(TextUtils.isEmpty(repeatPsw)){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_confirm_pass);
			return;
		}
		if(repeatPsw.length() < 6){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_modify_password_longth_error);
			return;
		}
		//如果两次密码不匹配
		if(!password.equals(repeatPsw)){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_new_confirm_password_not_equal);
			return;
		}

		// Checked last, so field errors are reported before the agreement reminder.
		if (!agreeCheckBox.isChecked()) {
			TipManager.getInstance().showToast(getPageContext(), R.string.yonghuxieyi);
			return;
		}

		String clientID = UserSession.getClientId(getPageContext());
		TipManager.getInstance().showDialog(getPageContext(), R.string.committing, false);
		// The argument order here is phone, password, code, client id, which differs from
		// ForgetPasswordTask's phone, code, password.
		new Thread(new RegisterTask(this,phone, password, varifyCode, clientID)).start();

	}

	@Override
	public void processHandlerMsg(Message msg) {

		// The dialog is dismissed for every message, success or failure, before branching.
		TipManager.getInstance().dismissDialog();//销毁弹出框
		switch (msg.what) {
			case 0:
				TipManager.getInstance().showToast(getPageContext(), (String)msg.obj);
				setResult(RESULT_OK);
				Intent intent = new Intent(getPageContext(),UserPwdLoginActivity.class);
				// UserPwdLoginActivity.initValues puts this extra into its account field ahead of
				// any stored login name.
				intent.putExtra("login_name",phoneEdit.getText().toString().trim());
				startActivity(intent);
				finish();
				break;
			case 100:
				// An arg1 of -1 shows wrong_method; any other value shows the server's text.
				if (msg.arg1 != -1) {
					TipManager.getInstance().showToast(getPageContext(), (String)msg.obj);
				} else {
					TipManager.getInstance().showToast(getPageContext(), R.string.wrong_method);
				}
				break;
		}
	}
}
