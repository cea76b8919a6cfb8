/*
 * Screen where the user types a logistics tracking number for an order and submits it. A tap on
 * the submit view runs submit, which checks the input, shows a blocking dialog and starts
 * LogisticNumSubmitThread with the user id, the order_id extra and the number. processHandlerMsg
 * closes that dialog and either shows an error or, on what 0, reports RESULT_OK and closes the
 * screen.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 填写物流单号
 */
public class ShopInputLogisticNumActivity extends HHBaseActivity implements View.OnClickListener {

    private EditText numberInput;
    private TextView submitView;

    /**
     * Input is trimmed first, so text made only of spaces counts as empty and stops here with a
     * prompt, before any dialog or thread is started.
     */
    private void submit() {
        String number = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_logistic_num);
            return;
        }
        String orderId = getIntent().getStringExtra("order_id");
        String userId = UserSession.getUserId(getPageContext());
        TipManager.getInstance().showDialog(getPageContext(), R.string.handling_data, false);
        new LogisticNumSubmitThread(this, userId, orderId, number).start();
    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.app_name_ch);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_input_logistic_num,
                null);
        numberInput = (EditText) getViewByID(view, R.id.et_sial_number);
        submitView = (TextView) getViewByID(view, R.id.tv_sial_submit);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sial_submit) submit();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        // what 100 is the failure path: arg1 -1 shows the generic network error, and any other
        // arg1 shows the text carried in obj.
        switch (msg.what) {
            case 100:
                if (msg.arg1 == -1) {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                }
                break;

            case 0:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // RESULT_OK tells the calling screen that the number was accepted before this one
                // finishes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
