/*
 * One screen serves three modes chosen by intent extras: adding an address, editing a saved one
 * ("isEdit" with "id"), and editing an order's address ("isFromOrder" with a "model" extra). The
 * region is picked in UserAddressChooseAreaActivity and comes back through onActivityResult into
 * provinceId, cityId and districtId. Saving validates the form, shows a progress dialog and starts
 * a task thread; the tasks answer through processHandlerMsg by message what, and on success the
 * activity sets RESULT_OK and finishes. Edit mode first loads the stored address with
 * AddressListLoader and fills the form from it.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.PhoneUtils;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.shops.ShopsDefaultAddressInfoModel;

/**
 * 用户 添加/编辑地址
 */
public class UserAddressAddActivity extends HHBaseDataActivity implements View.OnClickListener {

    private EditText getConsigneeEdit;
    private EditText getPhoneEdit;
    private TextView getAreaText;
    private EditText getAddressEdit;
    private TextView getDefaultCheck;
    private TextView getSaveButton;
    /**
     * Package-visible so the save tasks can read them when they run; set from the area chooser,
     * the order model or the loaded address, and districtId may be forced to "0" by the submit
     * methods.
     */
    String provinceId, cityId, districtId;
    /**
     * Assigned by AddressListLoader before it posts what 3; read only by fillFields.
     */
    UserAddressListModel addressModel;
    /**
     * Assigned only in order mode; onActivityResult and the what 5 branch update it in place
     * before it is returned as "orderAddressModel".
     */
    private ShopsDefaultAddressInfoModel orderAddress;
    /**
     * Default flag kept as the string "1" or "0"; it starts at "0", so a new address is not the
     * default unless the user toggles it.
     */
    String isDefault = "0";

    @Override
    public boolean initOnCreate() {
        // Order mode needs no server load, since initValues fills the form from the passed model,
        // so the page is marked loaded at once.
        if (getIntent().getBooleanExtra("isFromOrder", false)) {//当前界面是从 订单结算 界面跳转过来的
            setPageTitle(R.string.update_address);
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        } else if (getIntent().getBooleanExtra("isEdit", false)) {//编辑
            setPageTitle(R.string.update_address);
            return false;
        } else {//添加
            setPageTitle(R.string.add_address);
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        }

    }

    @Override
    public void initListeners() {
        getAreaText.setOnClickListener(this);
        getDefaultCheck.setOnClickListener(this);
        getSaveButton.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        if (getIntent().getBooleanExtra("isFromOrder", false)) {//当前界面是从 订单结算 界面跳转过来的
            // Copies the order's address into both the form and the region-id fields, so the
            // submit checks on cityId pass without re-picking an area.
            orderAddress = (ShopsDefaultAddressInfoModel) getIntent().getSerializableExtra("model");
            provinceId = orderAddress.getProvince_id();
            cityId = orderAddress.getCity_id();
            districtId = orderAddress.getDistrict_id();
            getConsigneeEdit.setText(orderAddress.getConsignee());
            getPhoneEdit.setText(orderAddress.getTelphone());
            getAreaText.setText(orderAddress.getProvince_name() + orderAddress.getCity_name() + orderAddress.getDistrict_name());
            getAddressEdit.setText(orderAddress.getAddress());
            getDefaultCheck.setVisibility(View.GONE);
        }

    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_address_add, null);
        getConsigneeEdit = (EditText) getViewByID(view, R.id.et_aaa_consignee);
        getPhoneEdit = (EditText) getViewByID(view, R.id.et_aaa_phone);
        getAreaText = (TextView) getViewByID(view, R.id.tv_aaa_area);
        getAddressEdit = (EditText) getViewByID(view, R.id.et_aaa_address);
        getDefaultCheck = (TextView) getViewByID(view, R.id.tv_aaa_default);
        getSaveButton = (TextView) getViewByID(view, R.id.bt_aaa_save);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_aaa_area:
                // Always starts the chooser at layer 1 under parent "1"; request code 1 is the one
                // onActivityResult handles.
                intent = new Intent(getPageContext(), UserAddressChooseAreaActivity.class);
                intent.putExtra("layerId", 1);
                intent.putExtra("pid", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_aaa_default:// 改变 默认状态
                // Flips between "1" and "0" and swaps the right-hand icon to match; the server
                // only learns the flag when the form is saved.
                if ("1".equals(isDefault)) {
                    isDefault = "0";
                    getDefaultCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_address_no_default, 0);
                } else {
                    isDefault = "1";
                    getDefaultCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_address_is_default, 0);
                }
                break;
            case R.id.bt_aaa_save:
                // Uses the same extras as initOnCreate to pick the save path, with order mode
                // checked first so it wins if both flags are set.
                if (getIntent().getBooleanExtra("isFromOrder", false)) {//当前界面是从 订单结算 界面跳转过来的
                    submitOrderEdit();
                } else if(getIntent().getBooleanExtra("isEdit", false)) {//编辑
                    submitEdit();
                } else {
                    submitAdd();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The chooser can return empty district values when the chosen city has no
                    // children, e.g. districtId "", which the submit methods then turn into "0".
                    provinceId = data.getStringExtra("provinceId");
                    cityId = data.getStringExtra("cityId");
                    districtId = data.getStringExtra("districtId");
                    String provinceName = data.getStringExtra("provinceName");
                    String cityName = data.getStringExtra("cityName");
                    String districtName = data.getStringExtra("districtName");
                    getAreaText.setText(provinceName + cityName + districtName);
                    if (orderAddress != null) {//说明当前从 订单结算 界面过来的，将数据缓存到 对象。
                        // Keeps the order model's ids and names in step with the form, so the what
                        // 5 branch can rebuild address_detail from them.
                        orderAddress.setProvince_id(provinceId);
                        orderAddress.setProvince_name(provinceName);
                        orderAddress.setCity_id(cityId);
                        orderAddress.setCity_name(cityName);
                        orderAddress.setDistrict_id(districtId);
                        orderAddress.setDistrict_name(districtName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加收货地址
     */
    private void submitAdd() {
        // Checks run in this order and stop at the first failure with a toast: consignee, phone
        // present, phone format, city chosen, detail present. Only cityId is required of the
        // region ids; an empty districtId becomes "0" before detail is checked, so the field keeps
        // "0" even if that check then fails. The user id is passed as the task's token.
        String userId = UserSession.getUserId(getPageContext());
        String consignee = getConsigneeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_consignee);
            return;
        }
        String telphone = getPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_telphone);
            return;
        }
        //验证手机号是否合法
        if (!PhoneUtils.isMobile(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.telephone_illegal);
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.choose_area);
            return;
        }
        if (TextUtils.isEmpty(districtId)) {
            districtId = "0";
        }
        String detail = getAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_detail);
            return;
        }
        // processHandlerMsg dismisses this dialog on the next message it gets.
        TipManager.getInstance().showDialog(getPageContext(), R.string.adding);
        // The task reads isDefault and the region ids from this activity when it runs, so they are
        // not passed here.
        new Thread(new AddressAddTask(this, userId, consignee, telphone,detail)).start();
    }

    /**
     * 编辑收货地址
     */
    private void submitEdit() {
        // Same validation as submitAdd; the id comes from the "id" extra that the list screen's
        // edit action sets.
        String addressId = getIntent().getStringExtra("id");
        String userId = UserSession.getUserId(getPageContext());
        String consignee = getConsigneeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_consignee);
            return;
        }
        String telphone = getPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_telphone);
            return;
        }
        //验证手机号是否合法
        if (!PhoneUtils.isMobile(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.telephone_illegal);
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.choose_area);
            return;
        }
        if (TextUtils.isEmpty(districtId)) {
            districtId = "0";
        }
        String detail = getAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_detail);
            return;
        }
        TipManager.getInstance().showDialog(getPageContext(), R.string.editing);
        new Thread(new AddressEditTask(this, addressId, userId, consignee, telphone,
                detail)).start();
    }

    /**
     * 保存订单地址
     */
    private void submitOrderEdit() {
        // Same validation as submitAdd, but the task also gets the order model from the "model"
        // extra; processHandlerMsg handles the order case under what 5.
        ShopsDefaultAddressInfoModel addressInfoModel = (ShopsDefaultAddressInfoModel) getIntent().getSerializableExtra("model");
        String userId = UserSession.getUserId(getPageContext());
        String consignee = getConsigneeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_consignee);
            return;
        }
        String telphone = getPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_telphone);
            return;
        }
        //验证手机号是否合法
        if (!PhoneUtils.isMobile(telphone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.telephone_illegal);
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.choose_area);
            return;
        }
        if (TextUtils.isEmpty(districtId)) {
            districtId = "0";
        }
        String detail = getAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_detail);
            return;
        }
        TipManager.getInstance().showDialog(getPageContext(), R.string.editing);
        new Thread(new AddressSaveTask(this, userId, consignee, telphone, addressInfoModel,
                detail)).start();
    }

    @Override
    public void onPageLoad() {
        loadAddress();
    }

    /**
     * 加载地址详情数据
     */
    private void loadAddress() {
        String addressId = getIntent().getStringExtra("id");
        new Thread(new AddressListLoader(this, addressId)).start();
    }

    /**
     * Properly reference the new data to the view
     */
    private void fillFields() {
        // Runs only after a successful load (what 3 with code 100), so addressModel is set.
        // Besides the text fields it restores the region ids and default flag, so saving without
        // re-picking resends the stored values; the toggle shows the default icon for "1" and the
        // plain one for anything else.
        getConsigneeEdit.setText(addressModel.getConsignee());
        getPhoneEdit.setText(addressModel.getTelphone());
        getAreaText.setText(addressModel.getProvince_name() + addressModel.getCity_name() + addressModel.getDistrict_name());
        getAddressEdit.setText(addressModel.getAddress());
        provinceId = addressModel.getProvince_id();
        cityId = addressModel.getCity_id();
        districtId = addressModel.getDistrict_id();
        isDefault = addressModel.getIs_default();
        getDefaultCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                "1".equals(isDefault) ? R.drawable.user_address_is_default
                        : R.drawable.user_address_no_default, 0);

    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Every reply ends the progress dialog first, including the load reply, which had none
        // shown.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 100:
                // An arg1 of -1 shows the fixed no-network string; any other code shows the server
                // message carried in obj.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.not_network);
                }
                break;
            case 3:
                switch (msg.arg1) {
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        fillFields();
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            case 0:
            case 2:
                // Add and edit both return RESULT_OK, which makes the address list reload.
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
            case 5://当前是订单地址编辑
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // Only the text fields are copied here, since onActivityResult already wrote the
                // region ids and names into orderAddress. address_detail joins province, city,
                // district and street with no separator, e.g. "P", "C", "D" and "12 Road" give
                // "PCD12 Road".
                orderAddress.setConsignee(getConsigneeEdit.getText().toString().trim());
                orderAddress.setTelphone(getPhoneEdit.getText().toString().trim());
                orderAddress.setAddress(getAddressEdit.getText().toString().trim());
                orderAddress.setAddress_detail(orderAddress.getProvince_name() + orderAddress.getCity_name()
                        + orderAddress.getDistrict_name() + orderAddress.getAddress());
                Intent intent = new Intent();
                intent.putExtra("orderAddressModel", orderAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
