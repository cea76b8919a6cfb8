/*
 * Lets the user fill in and submit an order, then hands payment to PayActivity. A default address
 * is loaded on a background thread, and processHandlerMsg either shows it in the address box or
 * shows a hint to pick one. The user can also pick an address from the address list, which returns
 * here with request code 0. The quantity can be stepped up or down; PriceTextWatcher reacts to
 * each change of the count text. Submitting needs a non-empty addressId and runs on another
 * thread; a what 1 reply opens payment with request code 3, and a successful payment closes this
 * page with RESULT_OK.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressListActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.model.construction.UserDefaultAdressModel;
import com.zalvavan.juhaojiancai.model.construction.UserWorkPlaceOrderModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;

/**
 * 功能：工位预约用户下单页面
 */

public class UserWorkPlaceOrderActivity extends HHBaseDataActivity implements View.OnClickListener {

    /**
     * Holds consignee, phone and address text; it and addressHintView are shown one at a time,
     * never both.
     */
    private LinearLayout addressLayout;

    private TextView addressHintView, consigneeView, phoneView, addressDetailView, decreaseButton
            , quantityView, increaseButton, submitButton;

    TextView totalPriceView;

    private EditText remarkEdit;
    /**
     * Stays empty until an address is shown by updateAddressView or picked in onActivityResult;
     * submitOrder refuses to send while it is empty.
     */
    String addressId = "";
    /**
     * Filled from the "price" extra in initOnCreate and shown once, with a "￥" prefix, by
     * initValues.
     */
    String price = "";
    /**
     * Starts at 1 and the decrease button keeps it from going below 1.
     */
    int quantity = 1;
    /**
     * Read by updateAddressView when a what 2 message with arg1 100 arrives; if it is null, the
     * hint is shown instead.
     */
    UserDefaultAdressModel defaultAddress;
    /**
     * Its total fee and order number are passed to PayActivity when a what 1 message arrives.
     */
    UserWorkPlaceOrderModel orderModel;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.fragment_user_workplace_order, null);
        addressHintView = (TextView) getViewByID(view,R.id.tv_default_address_hint);
        addressLayout = (LinearLayout) getViewByID(view,R.id.ll_default_address);
        consigneeView = (TextView) getViewByID(view,R.id.tv_default_consignee);
        phoneView = (TextView) getViewByID(view,R.id.tv_default_phone);
        addressDetailView = (TextView) getViewByID(view,R.id.tv_default_address);
        decreaseButton = (TextView) getViewByID(view,R.id.tv_de);
        increaseButton = (TextView) getViewByID(view,R.id.tv_in);
        quantityView = (TextView) getViewByID(view,R.id.tv_count);
        remarkEdit = (EditText) getViewByID(view,R.id.et_other);
        totalPriceView = (TextView) getViewByID(view,R.id.tv_workplace_submit_order_money);
        submitButton = (TextView) getViewByID(view,R.id.tv_workplace_submit_order);
        return view;
    }

    @Override
    public void initValues() {
        quantityView.setText(""+quantity);
        totalPriceView.setText("￥"+ NumberParser.parseDouble(price,0.0));
    }

    @Override
    public void initListeners() {
        addressHintView.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Each increase or decrease sets the count text, so this watcher runs once per step.
        quantityView.addTextChangedListener(new PriceTextWatcher(this));
    }


    @Override
    public void onPageLoad() {
            loadDefaultAddress();
    }

    private void loadDefaultAddress(){
        // The thread does no view work here; screen updates happen in processHandlerMsg, because
        // views may only be changed on the main thread.
        new Thread(new DefaultAddressLoadTask(this)).start();
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.construction_title_2);
        // Read only once, so the shown price stays the one the page was opened with.
        price = getIntent().getStringExtra("price");
        return false;
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Runs first for every message, so the loading dialog opened by submitOrder closes
        // whatever the reply is.
        TipManager.getInstance().dismissDialog();
        switch (msg.what){
            // Order reply: shows the message, then opens payment with mark 1, the total fee and
            // the order number; request code 3 is what onActivityResult uses to close this page
            // after payment.
            case 1:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                Intent intent1 = new Intent(getPageContext(), PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 1);
                bundle.putString("money",orderModel.getOrder_total_fees());
                bundle.putString("order_sn",orderModel.getConstruction_order_sn());
                intent1.putExtra("bundle", bundle);
                startActivityForResult(intent1,3);
                break;
            case 2:
                int refreshArg = msg.arg1;
                // arg1 100 fills the address box, 101 ends loading but leaves the pick-address
                // hint, and any other value shows the failed state.
                if (100 == refreshArg) {
                    changeLoadState(HHLoadState.SUCCESS);
                    updateAddressView(true);
                } else if (101 == refreshArg) {
                    changeLoadState(HHLoadState.SUCCESS);
                    updateAddressView(false);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;
            case 100:
                // An arg1 of -1 shows a fixed string; any other value shows the text carried in
                // obj.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.not_more);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    /**
     * With isLogin true and a loaded address, shows the consignee, the phone and a red default
     * label followed by the address in black, and sets addressId so submitting is allowed.
     * Otherwise it only shows the hint and leaves addressId as it was.
     */
    private void updateAddressView(boolean isLogin) {
        if (isLogin) {
            if (defaultAddress != null) {
                addressLayout.setVisibility(View.VISIBLE);
                addressHintView.setVisibility(View.GONE);
                consigneeView.setText(String.format(getString(R.string.consignee), defaultAddress.getConsignee()));
                phoneView.setText(defaultAddress.getTelphone());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString defaultStr = new SpannableString(getString(R.string.default_address));
                TextAppearanceSpan defaultSpan = new TextAppearanceSpan(this, R.style.red);
                // Each span covers the whole piece, so the label and the address keep their own
                // styles in the joined text.
                defaultStr.setSpan(defaultSpan, 0, defaultStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.append(defaultStr);
                SpannableString detailStr = new SpannableString(defaultAddress.getAddress_str());
                TextAppearanceSpan detailSpan = new TextAppearanceSpan(this, R.style.black);
                detailStr.setSpan(detailSpan, 0, detailStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.append(detailStr);
                addressDetailView.setText(builder);
                addressId = defaultAddress.getUser_address_id();
            } else {
                addressLayout.setVisibility(View.GONE);
                addressHintView.setVisibility(View.VISIBLE);
            }
        } else {
            addressLayout.setVisibility(View.GONE);
            addressHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        switch (v.getId()){
            // The hint and the filled box both open the address list in choose mode; the picked
            // address comes back under request code 0.
            case R.id.tv_default_address_hint:
            case R.id.ll_default_address:
                intent1 = new Intent(getPageContext(), UserAddressListActivity.class);
                intent1.putExtra("isChooseAddress", true);
                startActivityForResult(intent1, 0);
                break;
            case R.id.tv_in:
                quantity++;
                quantityView.setText(""+ quantity);
                break;
            case R.id.tv_de:
                // Example: at 2 a press drops the count to 1; the next press only shows a toast
                // and returns, leaving the count at 1.
                if (quantity<2){
                    TipManager.getInstance().showToast(getPageContext(),R.string.quantity_more_than_1);
                    return;
                }
                quantity--;
                quantityView.setText(""+ quantity);
                break;
            case R.id.tv_workplace_submit_order:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // The remark is trimmed, and the construction id comes from the extra that opened this
        // page.
        String content = remarkEdit.getText().toString().trim();
        String construction_id = getIntent().getStringExtra("construction_id");
        // Checked before the loading dialog opens, so a missing address never leaves a dialog on
        // screen.
        if (TextUtils.isEmpty(addressId)) {
            // 没有收货地址
            TipManager.getInstance().showToast(getPageContext(), R.string.no_address);
            return;
        }
        TipManager.getInstance().showDialog(getPageContext(), R.string.is_loading);
        new Thread(new OrderSubmitTask(this,content,construction_id)).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled address pick or payment changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // The chosen address arrives as a serialized model under the "model"
                        // extra.
                        UserAddressListModel model = (UserAddressListModel) data.getSerializableExtra("model");
                        addressLayout.setVisibility(View.VISIBLE);
                        addressHintView.setVisibility(View.GONE);
                        consigneeView.setText(String.format(getString(R.string.consignee), model.getConsignee()));
                        phoneView.setText(model.getTelphone());
                        addressDetailView.setText(model.getAddress_detail());
                        // Replaces any default address id, so the order goes out with the address
                        // the user picked.
                        addressId = model.getAddress_id();
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The red default label is added only when the picked address is flagged
                        // "1".
                        if ("1".equals(model.getIs_default())) {
                            SpannableString defaultStr = new SpannableString(getString(R.string.default_address));
                            TextAppearanceSpan defaultSpan = new TextAppearanceSpan(this, R.style.red);
                            defaultStr.setSpan(defaultSpan, 0, defaultStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.append(defaultStr);
                        }
                        //add region
                        SpannableString detailStr = new SpannableString(model.getProvince_name() + model.getCity_name()+model.getDistrict_name()+model.getAddress_detail());
                        TextAppearanceSpan detailSpan = new TextAppearanceSpan(this, R.style.black);
                        detailStr.setSpan(detailSpan, 0, detailStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.append(detailStr);
                        addressDetailView.setText(builder);
                    }
                    break;
                case 3:
                    // Payment succeeded, so RESULT_OK is passed back to the page that opened this
                    // one.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

            }
        }
    }
}
