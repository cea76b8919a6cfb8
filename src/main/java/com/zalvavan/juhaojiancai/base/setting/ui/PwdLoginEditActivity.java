/*
 * Changes the login password: checks the old, new and confirmation fields, then starts LoginTask
 * with the old and new values. The first failing rule shows a toast and stops, so at most one
 * message appears per tap. processHandlerMsg handles the result: what 0 shows the server text and
 * logs the user out through UserSession, and what 100 reports a failure.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;

public class PwdLoginEditActivity extends HHBaseActivity implements View.OnClickListener {

    private EditText passwordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private TextView submitView;

    private void submit() {

        // All three values are trimmed, so surrounding spaces neither count toward the length nor
        // get sent.
        String oldPassword = passwordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.password_cannot_empty);
            return;
        }else if (oldPassword.length() < 6){
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), this.getString(R.string.password_length_remind));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.new_password_is_null);
            return;
        }else if (newPassword.length() < 6){
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), this.getString(R.string.new_password_length_remind));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)){
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.make_sure_your_new_password);
            return;
        }else if (confirmPassword.length() < 6){
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), this.getString(R.string.make_sure_your_new_password_length_is_wrong));
            return;
        }
        // This comparison runs only after both values pass the length checks; the old password is
        // never compared with the new one.
        if (!newPassword.equals(confirmPassword)){
            com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), this.getString(R.string.two_passwords_are_not_same));
            return;
        }
        // The committing dialog stays up until processHandlerMsg dismisses it, which it does for
        // any message.
        com.albetia.hhbaseutils.TipManager.getInstance().showDialog(getPageContext(), R.string.is_committing);
        new LoginTask(this, oldPassword,newPassword).start();
    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.pwd_login_update);
    }

    @Override
    public View initView() {
        // The old password is read from phone_number_or_email2, the new one from
        // new_pwd_confirm_old and the confirmation from new_pwd_or_old; tv_title_edit submits.
        View view = View.inflate(getPageContext(), R.layout.activity_verification_code_login, null);
        passwordEdit = getViewByID(view, R.id.phone_number_or_email2);
        newPasswordEdit = getViewByID(view, R.id.new_pwd_confirm_old);
        confirmPasswordEdit = getViewByID(view, R.id.new_pwd_or_old);
        submitView = getViewByID(view, R.id.tv_title_edit);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_edit:
                submit();
                break;
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        com.albetia.hhbaseutils.TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // After a successful change the session is ended through UserSession.logout, with
                // a LoginSuccessCallback bound to this activity and a new Handler on the current
                // thread.
                UserSession.logout(getPageContext(), new LoginSuccessCallback(this), new Handler());
                break;
            case 100:
                int i = msg.arg1;
                // In the what 100 case, arg1 -1 means a network failure; any other value shows the
                // text in msg.obj.
                if (i == -1) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), R.string.network_connection_failure);
                } else {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                }
                break;
        }
    }
}
