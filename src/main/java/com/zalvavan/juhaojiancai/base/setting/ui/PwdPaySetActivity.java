/*
 * Screen for setting the payment password. A tap on the code view asks LoginRequester for an SMS
 * code. A tap on submit checks the inputs in a fixed order; if all pass, it shows a progress
 * dialog and starts PwdPaySetTask, which reads the same EditText fields from its thread. Replies
 * come back through processHandlerMsg, which always dismisses the dialog first. Then what 0
 * re-enables the code view and starts its countdown, 1 closes the screen with RESULT_OK, and 100
 * shows an error.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.CountDownController;
import com.zalvavan.juhaojiancai.common.LoginRequester;
import com.zalvavan.juhaojiancai.common.UserSession;

public class PwdPaySetActivity extends HHBaseActivity implements View.OnClickListener {
    private TextView getCodeView;
    private TextView submitView;
    /**
     * Package-private so PwdPaySetTask can read the SMS code and the new payment password from its
     * thread.
     */
    EditText smsCodeEdit,payPwdEdit;
    private EditText confirmPwdEdit;
    /**
     * Package-private so PwdPaySetTask can read the login password; it is declared apart from the
     * other edits but filled in initView like them.
     */
    EditText loginPwdEdit;

    /**
     * Validates before any request is made. Each branch shows one toast and stops, so only the
     * first failing rule is reported. Every value is trimmed before it is tested: a pay password
     * of "12345 " trims to five characters and is rejected as shorter than 6. The confirm field
     * must equal the pay password after trimming.
     */
    private void submitPayPwd() {
        if (TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_sms_code));
        }
        else if(TextUtils.isEmpty(loginPwdEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_login_pwd));
        }
        else if(loginPwdEdit.getText().toString().trim().length()<6) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.pwd_is_too_short));
        }
        else if(TextUtils.isEmpty(payPwdEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_pay_pwd));
        } else if(payPwdEdit.getText().toString().trim().length()<6) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.length_is_6_and_more));
        } else if(TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_confirm_pay_pwd));
        }
        else if(confirmPwdEdit.getText().toString().trim().length()<6) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.pay_pwd_too_short));
        }else if(!payPwdEdit.getText().toString().trim().equals(confirmPwdEdit.getText().toString().trim())) {
            TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_same_pay_pwd));
        } else {
            // This dialog is dismissed at the top of processHandlerMsg when the task's reply
            // arrives.
            TipManager.getInstance().showDialog(getPageContext(), getString(R.string.submitting));
            new PwdPaySetTask(this).start();
        }
    }

    @Override
    public void initListeners() {
        getCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.pay_pwd_set);
    }

    @Override
    public View initView() {
        View v = View.inflate(getPageContext(), R.layout.activity_set_pay_pwd, null);
        smsCodeEdit = (EditText) getViewByID(v,R.id.et_set_pay_pwd_smscode);
        payPwdEdit = (EditText) getViewByID(v,R.id.et_set_pay_pwd_pay_input);
        confirmPwdEdit = (EditText) getViewByID(v,R.id.et_set_pay_pwd_confirm_pay_pwd);

        getCodeView = (TextView) getViewByID(v,R.id.tv_set_pay_pwd_get_code);

        submitView = (TextView) getViewByID(v,R.id.tv_set_pay_pwd_submit);
        loginPwdEdit = (EditText) getViewByID(v,R.id.et_set_pay_pwd_login_pwd);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_pay_pwd_get_code:
                // Asks LoginRequester for a code for the login name stored in the session, passing
                // the code view along.
                LoginRequester.startLogin(getPageContext(),UserSession.getLoginName(getPageContext()),"22",getCodeView);
                break;
            case R.id.tv_set_pay_pwd_submit:
                submitPayPwd();
                break;
            default:
                break;
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // Re-enables the code view, then has CountDownController run a countdown of 120 on
                // it.
                getCodeView.setEnabled(true);
                TipManager.getInstance().showToast(getPageContext(),(String)msg.obj);
                CountDownController.getInstance().startCountDown(getCodeView,120,getPageContext());
                break;
            case 1:
                TipManager.getInstance().showToast(getPageContext(),(String)msg.obj);
                // RESULT_OK tells the caller that the payment password was set before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
            case 100:
                // An arg1 of -1 gets the generic service-error string instead of obj.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.service_exception);
                }
                break;
            default:
                break;
        }
    }
}
