/*
 * Builds the add-account form and checks its input, then sends the new account through
 * AddAccountTask on a background thread. A separate button asks for a verification code through
 * LoginNameQueryTask. The "position" argument picks the account kind and stores it in accountType:
 * "3" for a bank card, "1" for Alipay, "2" for WeChat. That value decides which fields are
 * visible, which hints show and which checks run, and AddAccountTask reads it too. Both tasks
 * report back through the fragment's handler, and processHandlerMsg turns their messages into
 * toasts, a resend countdown or closing the screen.
 */
package com.zalvavan.juhaojiancai.base.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.frag.HHBaseFragment;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerBankListModel;
import com.zalvavan.juhaojiancai.base.account.ui.AccountManagerBankListActivity;
import com.zalvavan.juhaojiancai.common.CountDownController;
import com.zalvavan.juhaojiancai.common.UserSession;

public class AccountAddFragment extends HHBaseFragment implements View.OnClickListener{

    private EditText nameEdit;
    private TextView sendCodeView;
    /**
     * Left package-private so CardNumberWatcher can read the cursor position and write the
     * regrouped number back.
     */
    EditText accountEdit;
    private EditText numberEdit;
    private LinearLayout bankLayout;
    private TextView bankNameText;
    private CheckBox defaultCheckBox;
    private TextView submitView;
    private TextView hintText;
    private TextView titleText;
    /**
     * Package-private because AddAccountTask reads it when it runs; it stays null until initValues
     * meets a position of 1, 2 or 3.
     */
    String accountType;

    @Override
    public void initListeners() {
        // The card watcher is attached only if accountType is already "3", so this relies on
        // initValues having run first.
        if ("3".equals(accountType)){//银行
            accountEdit.addTextChangedListener(new CardNumberWatcher(this));
        }
        sendCodeView.setOnClickListener(this);
        bankNameText.setOnClickListener(this);
        submitView.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        getTopContainer().removeAllViews();
        String token = UserSession.getString2(getPageContext(), "login_name");
        String hint = getString(R.string.hint_code_has_been_sent);
        // With at least four characters, the hint names the last four, e.g. "13812345678" gives
        // "5678"; shorter or missing names keep the generic hint, which also keeps substring from
        // getting a negative index.
        if (token != null && token.length() >= 4){
            String last4Number = token.substring(token.length()-4,token.length());
            hint = String.format(getPageContext().getString(R.string.hint_send_code_to), last4Number);
        }

        hintText.setText(hint);
        // A missing argument means 1, the bank-card form; a value outside 1 to 3 matches no case
        // and leaves accountType null.
        int position = getArguments().getInt("position",1);

        switch (position) {
            case 1:
                accountType = "3";
                bankLayout.setVisibility(View.VISIBLE);
                accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                accountEdit.setHint(getString(R.string.hint_please_input_bank_account));
                titleText.setText(R.string.bank);
                break;
            case 2:
                bankLayout.setVisibility(View.GONE);
                accountType = "1";
                accountEdit.setHint(getString(R.string.hint_please_input_alipay_account_number));
                titleText.setText(R.string.alipay);
                break;
            case 3:
                bankLayout.setVisibility(View.GONE);
                accountType = "2";
                accountEdit.setHint(getString(R.string.hint_please_input_wechat_number));
                titleText.setText(R.string.wechat_pay);
                break;
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.bwallet_fragment_add_account,null);
        nameEdit = getViewByID(view,R.id.et_bwallet_account_add_name);
        sendCodeView = getViewByID(view,R.id.tv_bwallet_account_add_send_code);
        accountEdit = getViewByID(view,R.id.et_bwallet_account_add_account);
        numberEdit = getViewByID(view,R.id.et_bwallet_account_add_number);
        bankLayout = getViewByID(view,R.id.ll_bwallet_account_add_banking);
        bankNameText = getViewByID(view,R.id.tv_bwallet_account_add_bank);
        defaultCheckBox = getViewByID(view,R.id.cb_bwallet_account_add_default);
        submitView = getViewByID(view,R.id.tv_bwallet_account_add_ok);
        hintText = getViewByID(view,R.id.tv_bwallet_account_add_send_code_hint);
        titleText = getViewByID(view,R.id.tv_bwallet_account_add_title);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so the bank text keeps its earlier value,
        // which may be the placeholder that submit rejects.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Request code 10 pairs with the bank-list launch in onClick; the chosen model's
                // bank name becomes the text that submit later sends as bankName.
                case 10:
                    if (data != null){
                        AccountManagerBankListModel model = (AccountManagerBankListModel)data.getSerializableExtra("model");
                        bankNameText.setText(model.getBank_name());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bwallet_account_add_send_code://验证码
                requestCode();
                break;
            case R.id.tv_bwallet_account_add_ok://保存
                submit();
                break;
            case R.id.ll_bwallet_account_add_banking://选择银行
                Intent bankIntent = new Intent(getPageContext(),AccountManagerBankListActivity.class);
                // 10 must match the case in onActivityResult or the chosen bank is never shown.
                startActivityForResult(bankIntent, 10);
                break;
        }
    }
    //发送验证码
    private void requestCode() {
        // The code is requested for the stored login name, whereas submit sends the user id as the
        // login name.
        String token = UserSession.getString2(getPageContext(), "login_name");
        TipManager.getInstance().showDialog(getPageContext(), R.string.please_wait);
        // The network call runs off the main thread; the wait dialog closes when processHandlerMsg
        // gets the task's reply.
        new Thread(new LoginNameQueryTask(this, token)).start();
    }

    //添加账号
    private void submit() {
        String loginName = UserSession.getUserId(getPageContext());
        String userName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)){
            TipManager.getInstance().showToast(getPageContext(),getString(R.string.please_input_account_holder));
            return;
        }
        String account = accountEdit.getText().toString().trim();
        // Every account kind needs a non-empty account; only the appended hint in the toast
        // differs.
        switch (accountType) {
            case "3":
                if (TextUtils.isEmpty(account)){
                    TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_bank_account) + getString(R.string.hint_please_input_bank_account));
                    return;
                }
                break;
            case "1":
                if (TextUtils.isEmpty(account)){
                    TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_bank_account) + getString(R.string.hint_please_input_alipay_account_number));
                    return;
                }
                break;
            case "2":
                if (TextUtils.isEmpty(account)){
                    TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_bank_account) + getString(R.string.hint_please_input_wechat_number));
                    return;
                }
                break;
        }

        // The confirmation is only checked for being non-empty here; both values are passed on to
        // the request.
        String accountConfirm = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountConfirm)){
            TipManager.getInstance().showToast(getPageContext(),getString(R.string.please_input_bank_account) + getString(R.string.please_confirm_bank_account));
            return;
        }


        // Stays empty for Alipay and WeChat, which have no bank field.
        String bankName = "";
        if ("3".equals(accountType)) {
            bankName = bankNameText.getText().toString().trim();
            // If the text still equals the placeholder, no bank has been picked from the list yet.
            if (getString(R.string.text_account_manager_bank_choose).equals(bankName)){
                TipManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_bank_account) + getString(R.string.text_account_manager_bank_choose));
                return;
            }
        }

        // The default flag is sent as the string "1" when ticked and "0" otherwise.
        String isDefault = "0";
        if (defaultCheckBox.isChecked()){
            isDefault = "1";
        }

        TipManager.getInstance().showDialog(getPageContext(), R.string.please_wait, false);
        new Thread(new AddAccountTask(this,loginName,userName,account,accountConfirm,isDefault,bankName)).start();

    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The dialog is dismissed for every message, including a what that no case handles.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // After a code is sent, the send button runs a 120-second countdown.
                CountDownController.getInstance().startCountDown(sendCodeView, 120, getPageContext());
                break;
            case 1:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // RESULT_OK tells the calling screen that an account was added before this one
                // closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case 100:
                // An arg1 of -1 means there is no usable server text, so a generic error string is
                // shown.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.other_error);
                }
                break;

        }
    }
}
