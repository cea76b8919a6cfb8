/*
 * Lets the user either bind a phone number to a third-party login or change the current account's
 * phone, as chosen by the is_bind extra. initValues reads that flag and sets bindType to "1"
 * (bind) or "2" (change), along with the title and the password hint; in bind mode it also reads
 * the ThirdModel from the model extra. onClick either requests a verification code through
 * LoginRequester or validates the form and starts BindPhoneThread. Replies come back as handler
 * messages, which processHandlerMsg turns into toasts, a countdown, saved session data and an OK
 * result that carries the phone number.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.CountDownController;
import com.zalvavan.juhaojiancai.common.LoginRequester;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.user.ThirdModel;

/**
 * 根据is_bind判断是绑定手机还是修改手机
 */
public class UserEditBundPhoneActivity extends HHBaseActivity implements OnClickListener {

    private EditText phoneEdit;
    private TextView sendCodeButton;
    private TextView submitButton;
    EditText codeEdit;
    EditText passwordEdit;
    private boolean isBind;
    /**
     * Set only in bind mode, and read by submit for the third-party user id.
     */
    private ThirdModel thirdModel;
    /**
     * Either "1" for binding or "2" for changing the phone; set in initValues and read by submit
     * and by the success branch of processHandlerMsg.
     */
    String bindType;

    @Override
    public void initListeners() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every reply closes the progress dialog opened by submit, whatever its code.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // Code 0 is the reply to a code request: the server text is shown and the button is
            // re-enabled before CountDownController is given the button and the value 120.
            case 0:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                sendCodeButton.setEnabled(true);

                //启动计数器
                CountDownController.getInstance().startCountDown(sendCodeButton, 120, getPageContext());
                break;
            // Code 1 is success: the trimmed phone is saved as login_name, and only in bind mode
            // are the third-party model and its IM login info also saved to the session.
            case 1:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                //保存登录名
                UserSession.putString(getPageContext(), "login_name", phoneEdit.getText().toString().trim());
                if (bindType == "1") {
                    // Reads the model extra from the intent again rather than using the thirdModel
                    // field, which initValues filled from the same extra.
                    ThirdModel model = (ThirdModel) getIntent().getSerializableExtra("model");
                    UserSession.saveThirdModel(getPageContext(), model);
                    //保存账号信息
                    com.veltabex.lib.imsmacklib.model.LoginInfo loginInfo = model.obtainUserAccountInfo();
                    UserSession.saveImAccount(getPageContext(), loginInfo);
                }
                Intent intent = new Intent();
                //传递手机号码
                intent.putExtra("phone", phoneEdit.getText().toString().trim());
                // -1 is Activity.RESULT_OK, so the caller receives the new number in the phone
                // extra.
                setResult(-1, intent);
                finish();
                break;
            // Code 100 is a failure: an arg1 of -1 shows the generic network error, and any other
            // value shows the message text in obj.
            case 100:
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 绑定手机
     */
    private void submit() {
        // The checks run in order and stop at the first failure: phone present, phone at least 11
        // characters, code present, password present, password at least 6 characters. For example,
        // a 10-digit phone shows phone_error and nothing is sent.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.input_phone));
            return;
        }
        if (phone.length() < 11) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.phone_error));
            return;
        }

        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.input_code));
            return;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.empty_password));
            return;
        }
        if (passwordEdit.getText().toString().trim().length() < 6) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.error_password));
            return;
        }
        // This dialog stays up until processHandlerMsg receives any reply and dismisses it.
        TipManager.getInstance().showDialog(getPageContext(), getString(R.string.submitting));

        // In change mode the user id comes from the logged-in session instead of thirdModel.
        String userId = "";
        if (bindType.equals("1")) {
            userId = thirdModel.getUser_id();
        } else {
            userId = UserSession.getUserId(getPageContext());
        }
        //如果是绑定手机，传第三方账号的userId
        new BindPhoneThread(this, userId, phone).start();
    }

    @Override
    public void initValues() {
        // Defaults to false, so when the extra is missing the page opens in change-phone mode.
        isBind = getIntent().getBooleanExtra("is_bind", false);
        if (isBind) {
            setPageTitle(R.string.bund_phoe);
            passwordEdit.setHint(R.string.usr_pwd);
            bindType = "1";
            thirdModel = (ThirdModel) getIntent().getSerializableExtra("model");
        } else {
            setPageTitle(R.string.edit_phone);
            passwordEdit.setHint(R.string.pwd);
            bindType = "2";
        }
    }

    @Override
    public View initView() {
        // initListeners attaches handlers to sendCodeButton and submitButton, so these views have
        // to be bound here first.
        View view = View.inflate(getPageContext(), R.layout.ui_user_edit_bind_phone, null);
        phoneEdit = (EditText) getViewByID(view, R.id.et_uuep_phone);
        codeEdit = (EditText) getViewByID(view, R.id.et_uuep_code);
        passwordEdit = (EditText) getViewByID(view, R.id.et_uuep_password);
        sendCodeButton = (TextView) getViewByID(view, R.id.tv_uuep_get_code);
        submitButton = (TextView) getViewByID(view, R.id.tv_uuep_submit);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_uuep_get_code:
                // Passes the untrimmed phone text, the fixed type "4" and the button itself to
                // LoginRequester.
                LoginRequester.startLogin(getPageContext(), phoneEdit.getText().toString(), "4", sendCodeButton);
                break;
            case R.id.tv_uuep_submit:
                submit();
                break;

            default:
                break;
        }
    }
}
