/*
 * Runs the form for applying to become a construction worker: name, phone, sex, work type, region,
 * both sides of an ID card and a rule agreement, with an optional load of an earlier application
 * when the "isEdit" extra is true. Form state lives in plain fields that fillForm, the sex dialog,
 * onActivityResult and onImageSelected write and that submitForm reads. Loading and submitting run
 * on worker threads, and every result comes back as a Message to processHandlerMsg. After a
 * successful submit with a positive order fee, PayActivity opens, and its OK result is passed on
 * before this page finishes.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressChooseAreaActivity;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;
import com.zalvavan.juhaojiancai.model.entering.EnteringConstructModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.ArrayList;

/**
 * 申请成为施工专家界面
 */
public class ApplyConstructionActivity extends HHBaseImageActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView failReasonView;
    private ImageView frontImage;
    private ImageView backImage;
    /**
     * Holds either the value from the loaded application or the path returned by the image picker,
     * and submitForm refuses to send while it is empty; idCardBack works the same way.
     */
    String idCardFace;
    String idCardBack;
    TextView sexText;
    private TextView jobTypeText;
    private TextView areaText;
    private TextView ruleText;
    private TextView priceText;
    private CheckBox agreeCheck;

    private boolean isEdit = false;
    /**
     * Overwritten in initOnCreate by the "construction_id" extra, so it becomes null when the
     * caller omits that extra.
     */
    String constructionId = "0";
    /**
     * Must be set before a what=1, arg1=100 message is handled, because fillForm reads it with no
     * null check.
     */
    EnteringConstructModel constructModel;
    /**
     * Read by case 0 of processHandlerMsg for the order fee and number, so it must be set before
     * the success message arrives.
     */
    ApplyResultModel applyResult;

    /**
     * 表单信息
     */
    String sex = "0";
    /**
     * An empty provinceId means no region was chosen, and submitForm rejects that; cityId and
     * districtId are not checked.
     */
    String provinceId = "";
    String cityId = "";
    String districtId = "";
    private int pickTarget = 1;//1-正面照 2-反面照
    /**
     * Filled by the job type picker (request 11) or by fillForm, and an empty value blocks
     * submitting.
     */
    String workTypeId = "";

    /**
     * Fetches the existing application on a worker thread and always posts exactly one message
     * with what 1. arg1 carries the server code, -1 or 100001 when the request or parsing fails.
     */
    private void loadDetail() {
        new LoadConstructionThread(this).start();
    }

    private void fillForm() {
        // When "nopay" is true the failure reason stays hidden; otherwise a prefix string and the
        // model's fail_reason are shown.
        if (getIntent().getBooleanExtra("nopay", false)) {
            failReasonView.setVisibility(View.GONE);
        } else {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(getString(2131755597) + constructModel.getFail_reason());
        }
        nameEdit.setText(constructModel.getName());
        if (!TextUtils.isEmpty(constructModel.getName())) {
            // Puts the cursor after the last character of the prefilled name.
            nameEdit.setSelection(constructModel.getName().length());
        }
        idCardFace = constructModel.getId_card_face();
        idCardBack = constructModel.getId_card_back();
        // Stores the model's raw sex value, so a value other than "0" or "1" keeps the label for
        // "0" here, and showSexDialog then checks no button.
        sex = constructModel.getSex();
        if ("1".equals(constructModel.getSex())) {
            sexText.setText(2131756347);
        } else {
            sexText.setText(2131755529);
        }
        phoneEdit.setText(constructModel.getTelephone());
        cityId = constructModel.getCity_id();
        provinceId = constructModel.getProvince_id();
        districtId = constructModel.getDistrict_id();
        // The three names are joined with no separator; onActivityResult builds the area text the
        // same way.
        areaText.setText(constructModel.getProvince_name() + constructModel.getCity_name() + constructModel.getDistrict_name());
        ImageLoader.getInstance().loadImage(getPageContext(), 2131230868, idCardFace, frontImage);
        ImageLoader.getInstance().loadImage(getPageContext(), 2131230867, idCardBack, backImage);
        jobTypeText.setText(constructModel.getWork_type_name());
        workTypeId = constructModel.getWork_type_id();
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its toast and returns before
     * any request is made.
     */
    private void submitForm() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755453);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755454);
            return;
        }
        // Only a minimum length is enforced: a 10-character phone is rejected, while 12 or more
        // characters pass.
        if (phone.length() < 11) {
            TipManager.getInstance().showToast(getPageContext(), 2131755649);
            return;
        }
        if (TextUtils.isEmpty(workTypeId)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755146);
            return;
        }
        if (TextUtils.isEmpty(provinceId)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755143);
            return;
        }
        if (TextUtils.isEmpty(idCardFace)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755451);
            return;
        }
        if (TextUtils.isEmpty(idCardBack)) {
            TipManager.getInstance().showToast(getPageContext(), 2131755450);
            return;
        }
        if (!agreeCheck.isChecked()) {
            TipManager.getInstance().showToast(getPageContext(), String.format(getString(2131755655), getString(2131755228)));
            return;
        }
        // The progress dialog is closed at the start of processHandlerMsg, whichever message the
        // submit thread posts.
        TipManager.getInstance().showDialog(getPageContext(), 2131756323, false);
        new SubmitConstructionThread(this, name, phone).start();
    }

    /**
     * 提示用户询问是否退出界面
     */
    private void confirmExit() {
        DialogHelper.showConfirmDialog(getPageContext(), getString(2131756240), new ConstructionDismissAndFinishListener(this),
                new ConstructionDismissListener(this), true);
    }

    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, 2131493267, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        RadioGroup rg_type = getViewByID(view, R.id.choose_type_rg);
        RadioButton male = getViewByID(view, R.id.male);
        RadioButton female = getViewByID(view, R.id.female);
        RadioButton otherButton = getViewByID(view, 2131296990);
        // Pre-selects the button that matches the current sex value, "0" for male and "1" for
        // female, so the dialog opens on the current choice.
        if (sex.equals("0")) {
            rg_type.check(male.getId());
        } else if (sex.equals("1")) {
            rg_type.check(female.getId());
        }
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing a button updates both the sex value and its label, then closes the
                // dialog, so one tap completes the pick.
                if (checkedId == male.getId()) {
                    sex = "0";
                    sexText.setText(2131755529);
                } else if (checkedId == female.getId()) {
                    sex = "1";
                    sexText.setText(2131756347);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        // The price text also acts as the submit button: onClick sends R.id.str_money to
        // submitForm.
        priceText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        jobTypeText.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        // The top bar's back button is routed to onClick. Its id is hh_tv_top_back,
        // which asks for confirmation.
        setPageTitle(2131755231);
        ((DefaultTopView) getTopManager().getTopView()).getBackTextView().setOnClickListener(this);
        // With isEdit false, the page shows SUCCESS at once with an empty form; with isEdit true,
        // it returns false and the form fills only after the load message arrives.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        constructionId = getIntent().getStringExtra("construction_id");
        if (isEdit) {
            return false;
        } else {
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        }
    }

    @Override
    public void initValues() {
        // Shows the entry price from the "construction_entry_price" extra inside a formatted
        // resource string.
        priceText.setText(String.format(getString(2131756232), getIntent().getStringExtra("construction_entry_price")));

    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), 2131492905, null);
        nameEdit = getViewByID(view, R.id.name);
        phoneEdit = getViewByID(view, R.id.phone);
        sexText = getViewByID(view, R.id.choose_sex);
        jobTypeText = getViewByID(view, R.id.choose_job_type);
        areaText = getViewByID(view, R.id.choose_area);
        ruleText = getViewByID(view, R.id.apply_rule);
        priceText = getViewByID(view, R.id.str_money);
        frontImage = getViewByID(view, R.id.id_card_front);
        backImage = getViewByID(view, R.id.id_card_back);
        agreeCheck = getViewByID(view, R.id.talent_rule_check);
        failReasonView = getViewByID(view, R.id.str_fail_reason);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled area pick, job type pick or
        // payment leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //区域选择
                case 10:
                    if (data != null) {
                        provinceId = data.getStringExtra("provinceId");
                        cityId = data.getStringExtra("cityId");
                        districtId = data.getStringExtra("districtId");
                        String provinceName = data.getStringExtra("provinceName");
                        String cityName = data.getStringExtra("cityName");
                        String districtName = data.getStringExtra("districtName");
                        areaText.setText(provinceName + cityName + districtName);
                    }
                    break;
                case 11://工种选择
                    if (data != null) {
                        jobTypeText.setText(data.getStringExtra("name"));
                        workTypeId = data.getStringExtra("id");
                    }
                    break;
                // Request 12 is the payment page; its OK result is handed back to this activity's
                // caller, and the page then closes.
                case 12:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_tv_top_back:
                confirmExit();
                break;
            case R.id.id_card_front:
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // The image picker opens only when checkPermissions returns false.
                boolean hasPermissions = checkPermissions(permissions, getString(2131755117));
                if (!hasPermissions) {
                    // pickTarget must be set before the picker opens, because onImageSelected uses
                    // it to decide which side of the ID card receives the image.
                    pickTarget = 1;
                    chooseImages(1);
                }
                break;
            case R.id.id_card_back:
                String[] permissions1 = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                boolean hasPermissions1 = checkPermissions(permissions1, getString(2131755117));
                if (!hasPermissions1) {
                    pickTarget = 2;
                    chooseImages(1);
                }
                break;
            case R.id.apply_rule:
                Intent intentOne = new Intent(getPageContext(), WebViewHelperActivity.class);
                intentOne.putExtra("title", getString(2131755229));
                intentOne.putExtra("url", getIntent().getStringExtra("rule"));
                startActivity(intentOne);
                break;
            case R.id.choose_area:
                Intent intent = new Intent(getPageContext(), UserAddressChooseAreaActivity.class);
                // Starts the area chooser at layer 1 with parent id "1"; the chosen ids and names
                // come back under request code 10.
                intent.putExtra("layerId", 1);
                intent.putExtra("pid", "1");
                startActivityForResult(intent, 10);
                break;
            case R.id.choose_job_type:
                Intent intentOne1 = new Intent(getPageContext(), JobTypeListActivity.class);
                startActivityForResult(intentOne1, 11);
                break;

            case R.id.str_money:
                submitForm();
                break;
            case R.id.choose_sex:
                showSexDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the hardware back key and the top bar back button go through confirmExit, so
        // leaving the page always asks first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageLoad() {
        loadDetail();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Dismisses any progress dialog first, since the same handler serves both load and submit
        // results.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // A fee that parses above zero opens PayActivity with mark 2, the amount and the
                // order number under request 12; for "0.00" the page instead returns RESULT_OK and
                // finishes at once.
                if (NumberParser.parseDouble(applyResult.getOrder_total_fees(), 0.0) > 0) {
                    Intent intent = new Intent(getPageContext(), PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mark", 2);
                    bundle.putString("money", applyResult.getOrder_total_fees());
                    bundle.putString("order_sn", applyResult.getOrder_sn());
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 12);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 1:
                // The load result code picks the page state: 100 fills the form, -1 and 100001
                // show FAILED, and any other code shows NODATA.
                switch (msg.arg1) {
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        fillForm();
                        break;
                    case -1:
                    case 100001:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;

            case 100:
                // An error with arg1 -1 shows a fixed toast; any other arg1 shows the server
                // message carried in msg.obj.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), 2131755581);
                }
                break;
        }
    }

    @Override
    protected void onImageSelected(ArrayList<String> imageList) {
        // pickTarget 1 updates the front image; any other value updates the back image.
        if (1 == pickTarget) {
            // Each image gets half of the screen width minus 30dp, with a height of 23/33 of that
            // width; on a 1080px screen at density 3, (1080 - 90) / 2 = 495 wide and 495 * 23 / 33
            // = 345 high, using integer division.
            int realWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realWidth * 23 / 33);
            frontImage.setLayoutParams(params);
            // Only the first path is used, matching the single image requested through
            // chooseImages(1).
            idCardFace = imageList.get(0);
            ImageLoader.getInstance().loadImage(getPageContext(), 2131230868, idCardFace, frontImage);

        } else {
            int realWidth = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realWidth * 23 / 33);
            backImage.setLayoutParams(params);
            idCardBack = imageList.get(0);
            ImageLoader.getInstance().loadImage(getPageContext(), 2131230867, idCardBack, backImage);
        }
    }
}
