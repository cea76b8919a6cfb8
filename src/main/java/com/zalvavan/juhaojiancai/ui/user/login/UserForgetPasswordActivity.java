/*
 * Password reset page: the user enters a phone number, asks for a verification code, then types
 * the new password twice. submit() checks the fields in order and stops with a toast at the first
 * failure. When every check passes it shows a committing dialog the user cannot cancel and runs
 * ForgetPasswordTask on a new thread. processHandlerMsg closes the dialog, then either returns the
 * phone as the "login_name" result and finishes, or shows the error.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.LoginRequester;

/**
 * 忘记密码页面
 */
public class UserForgetPasswordActivity extends HHBaseActivity implements View.OnClickListener {

	/**返回按钮*/
	private ImageView backButton;
	/**手机号输入框*/
	private EditText phoneEdit;
	/**验证码输入框*/
	private EditText codeEdit;
	/**获取验证码按钮*/
	private TextView getCodeButton;
	/**输入密码框*/
	private EditText passwordEdit;
	/**再次输入密码框*/
	private EditText confirmPasswordEdit;
	/**提交按钮*/
	private TextView submitButton;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.user_activity_forget_password, null);
		backButton = (ImageView) getViewByID(view, R.id.iv_user_forget_password_top_back);
		phoneEdit = (EditText)getViewByID(view,R.id.et_user_forget_password_phone);
		codeEdit = (EditText)getViewByID(view,R.id.et_user_forget_password_code);
		getCodeButton = (TextView)getViewByID(view,R.id.tv_user_forget_password_get_code);
		passwordEdit = (EditText)getViewByID(view,R.id.et_user_forget_password_pass);
		confirmPasswordEdit  = (EditText) getViewByID(view,R.id.et_user_forget_password_confirm);
		submitButton = (TextView)getViewByID(view,R.id.tv_user_forget_password_submit);
		return view;
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		// Empties the base activity's top container; this layout has its own back button.
		getTopContainer().removeAllViews();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_user_forget_password_top_back:
				finish();
				break;
			case R.id.tv_user_forget_password_get_code:
				String phone = phoneEdit.getText().toString().trim();
				// The code request sends the trimmed phone as typed, without the checks submit()
				// applies. The "3" and the button are passed to LoginRequester as they stand.
				LoginRequester.startLogin(getPageContext(),phone, "3",getCodeButton);
				break;
			case R.id.tv_user_forget_password_submit://提交
				submit();
				break;
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		//验证手机号
		String phone = phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){//判断手机号是否为空
			TipManager.getInstance().showToast(getPageContext(),R.string.user_phone_not_null);
			return;
		}
		// This is only a lower bound: a 10-character number is rejected and a 12-character one
		// passes.
		if(phone.length() <11){
			TipManager.getInstance().showToast(getPageContext(),R.string.userPhoneTrueByCount);
			return;
		}
		//获取验证码
		String varifyCode = codeEdit.getText().toString().trim();
		if(TextUtils.isEmpty(varifyCode)){//判断验证码是否为空
			TipManager.getInstance().showToast(getPageContext(),R.string.user_toast_noCodeData);
			return;
		}
		//新密码
		String newPass = passwordEdit.getText().toString().trim();
		if(TextUtils.isEmpty(newPass)){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_password_is_null);
			return;
		}
		// The new password needs at least 6 characters after trimming, so "12345" is rejected
		// before the confirmation field is read.
		if(newPass.length() < 6){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_modify_password_longth_error);
			return;
		}
		//确认新密码
		String confirmPass = confirmPasswordEdit.getText().toString().trim();
		if(TextUtils.isEmpty(confirmPass)){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_confirm_pass);
			return;
		}
		if(confirmPass.length() < 6){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_modify_password_longth_error);
			return;
		}
		//如果两次密码不匹配
		if(!newPass.equals(confirmPass)){
			TipManager.getInstance().showToast(getPageContext(),R.string.user_new_confirm_password_not_equal);
			return;
		}
		// The user cannot cancel this dialog, so it stays open until processHandlerMsg dismisses
		// it on the task's reply.
		TipManager.getInstance().showDialog(getPageContext(),R.string.committing, false);
		new Thread(new ForgetPasswordTask(this,phone, varifyCode, newPass)).start();

	}

	@Override
	public void processHandlerMsg(Message msg) {

		TipManager.getInstance().dismissDialog();//销毁弹出框
		switch (msg.what) {
			case 0:
				TipManager.getInstance().showToast(getPageContext(),(String)msg.obj);

				Intent intent = new Intent();
				// Reads the phone field again rather than the submitted value.
				// UserPwdLoginActivity takes "login_name" on request 10 and puts it in its account
				// field.
				intent.putExtra("login_name", phoneEdit.getText().toString().trim());
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			case 100:
				// An arg1 of -1 shows the fixed wrong_method tip; any other value shows the
				// server's message from obj.
				if (msg.arg1 != -1) {
					TipManager.getInstance().showToast(getPageContext(),(String)msg.obj);
				} else {
					TipManager.getInstance().showToast(getPageContext(),R.string.wrong_method);
				}
				break;
		}
	}
}
