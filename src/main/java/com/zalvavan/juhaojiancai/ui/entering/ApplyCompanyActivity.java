/*
 * Collects a company entry application on the activity_apply_brand layout: a name, a phone of at
 * least 11 characters, two license images as ViewPager pages, both sides of an ID card, and
 * agreement to rule text that initValues relabels. pickTarget and clickedPosition are set before
 * each chooseImages(1) call and tell onImageSelected(ArrayList) where the single returned path
 * goes. In edit mode, onPageLoad starts LoadCompanyThread, and processHandlerMsg fills the form
 * from entryModel on what 0 with arg1 100. Submit starts SubmitCompanyThread, and what 1 either
 * opens PayActivity with request 10 or finishes with RESULT_OK. Both back paths ask for
 * confirmation before leaving.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHSelectCircleView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.entering.ApplyBrandAdapter;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;
import com.zalvavan.juhaojiancai.model.entering.EnteringBrandModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业入驻申请页面
 */
public class ApplyCompanyActivity extends HHBaseImageActivity implements View.OnClickListener, AdapterViewClickListener {

    /**
     * Read from the "isEdit" extra; when true, initOnCreate returns false without setting SUCCESS.
     */
    private boolean isEdit = false;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ViewPager imagePager;
    /**
     * Given two dots in initValues, one per pager slot.
     */
    HHSelectCircleView pageIndicator;
    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    private CheckBox agreeCheckBox;
    private TextView ruleView;
    /**
     * Its label is the edu_pay_money format filled with the "company_entry_price" extra, and a
     * click runs submit.
     */
    private TextView payView;
    /**
     * 1 stores the next result of onImageSelected(ArrayList) in the pager slot at clickedPosition, 2 in the ID
     * card front, and any other value in the back. It is set just before chooseImages(1).
     */
    private int pickTarget = 1;
	/**
	 * Paths for pager slots 0 and 1, set by onImageSelected(ArrayList) or fillForm; submit stops
	 * while either is null or empty.
	 */
	String businessLicense;
	String openAccountLicense;
	/**
	 * ID card paths, both required by submit.
	 */
	String idCardFront;
	String idCardBack;
    /**
     * imagePaths stays null until initValues, which onImageSelected(ArrayList) and fillForm depend on.
     */
    private List<String> imagePaths, labels = new ArrayList<>();
    /**
     * Rebuilt whenever imagePaths changes, and each new adapter gets this activity as its listener
     * so adapterViewClick keeps firing.
     */
    private ApplyBrandAdapter adapter;
    /**
     * Slot last tapped in adapterViewClick, 0 or 1 for two pages; it indexes imagePaths.set in
     * onImageSelected(ArrayList).
     */
    private int clickedPosition;
    String companyEntryId;
    private TextView failReasonView;
    /**
     * Read in processHandlerMsg for what 1, so it must be set before that message is handled.
     */
    ApplyResultModel applyResult;
    /**
     * Source for fillForm; it and its name must be non-null when what 0 with arg1 100 is handled.
     */
    EnteringBrandModel entryModel;

    /**
     * Reads the intent extras, wires the top back button to onClick and sets the
     * check_certification title. In edit mode it returns false and leaves the load state alone;
     * otherwise it marks SUCCESS and returns true.
     */
    @Override
    public boolean initOnCreate() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        companyEntryId = getIntent().getStringExtra("company_entry_id");
        ((com.albetia.hhbaseutils.topview.DefaultTopView) getTopManager().getTopView()).getBackTextView().setOnClickListener(this);
        setPageTitle(R.string.check_certification);
        if (isEdit) {
            return false;
        }
        changeLoadState(HHLoadState.SUCCESS);
        return true;
    }

    /**
     * Binds the same widget ids as the brand form. Later methods dereference these fields, so this
     * must run first.
     */
    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_apply_brand, null);
        nameEdit = getViewByID(view, R.id.et_activity_apply_brand_brand_name);
        phoneEdit = getViewByID(view, R.id.et_activity_apply_brand_phone);
        imagePager = getViewByID(view, R.id.vp_activity_apply_brand);
        pageIndicator = getViewByID(view, R.id.hvsc_activity_apply_brand);
        idCardFrontView = getViewByID(view, R.id.iv_activity_apply_brand_id_card_front);
        idCardBackView = getViewByID(view, R.id.iv_activity_apply_brand_id_card_back);
        agreeCheckBox = getViewByID(view, R.id.cb_activity_apply_brand_agree_apply_brand);
        ruleView = getViewByID(view, R.id.tv_activity_apply_brand_rule);
        payView = getViewByID(view, R.id.btn_activity_apply_brand_pay);
        failReasonView = getViewByID(view, R.id.tv_activity_apply_fail_reason);
        return view;
    }

    /**
     * Fills two labels, replaces the rule text, sizes the pager to 3:2, seeds two empty slots and
     * sets the pay label. The slot count, label count and indicator count must stay equal.
     */
    @Override
    public void initValues() {
        labels.add(getString(R.string.business_lisence));
        labels.add(getString(R.string.open_count_agreement));
        // The label set here is also the name placed into the agreement warning in submit.
        ruleView.setText(R.string.apply_company_check_rule);
        // For example, if ScreenUtils.getScreenWidth gives 1080 and DensityUtils.dip2px gives 20, the pager is 1060 by 706.
        int width = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 20.0f);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, width * 2 / 3);
        imagePager.setLayoutParams(ll);
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        imagePaths.add("");
        adapter = new ApplyBrandAdapter(imagePaths, getPageContext(), labels);
        adapter.setListener(this);
        imagePager.setAdapter(adapter);
        pageIndicator.setCircleCount(2);
        payView.setText(String.format(getString(R.string.edu_pay_money), getIntent().getStringExtra("company_entry_price")));
    }

    /**
     * Pay, both ID card views and the rule text share onClick; page changes go to a
     * CompanyPageChangeListener built with this activity.
     */
    @Override
    public void initListeners() {
        payView.setOnClickListener(this);
        idCardFrontView.setOnClickListener(this);
        idCardBackView.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        imagePager.addOnPageChangeListener(new CompanyPageChangeListener(this));
    }

    /**
     * fillForm runs only after processHandlerMsg receives what 0 with arg1 100.
     */
    @Override
    public void onPageLoad() {
        loadData();
    }

    /**
     * Consumes the back key to show the exit confirmation; other keys fall through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    /**
     * Uses only the first path, matching chooseImages(1). pickTarget 1 stores it in the license
     * field and slot at clickedPosition, 2 in the ID card front, and any other value in the back.
     */
    @Override
    protected void onImageSelected(ArrayList<String> pathList) {
        if (1 == pickTarget) {
            switch (clickedPosition) {
                case 0:
                    businessLicense = pathList.get(0);
                    break;
                case 1:
                    openAccountLicense = pathList.get(0);
                    break;
            }
            // Updated before the adapter is rebuilt so the new adapter shows the new image.
            imagePaths.set(clickedPosition, pathList.get(0));
            // A new adapter returns the pager to its first page, so setCurrentItem below brings
            // back the slot just filled.
            adapter = new ApplyBrandAdapter(imagePaths, getPageContext(), labels);
            adapter.setListener(this);
            imagePager.setAdapter(adapter);
            imagePager.setCurrentItem(clickedPosition);
        } else if (2 == pickTarget) {
            // Half the screen width after a 30dp margin, with a 33:23 shape. With 1080 and a 30px
            // margin, the width is 525 and the height is 525*23/33 = 365.
            int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0f)) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 23 / 33);
            idCardFrontView.setLayoutParams(lp);
            idCardFront = pathList.get(0);
            ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_idcard_face, idCardFront, idCardFrontView);
        } else {
            int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0f)) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 23 / 33);
            idCardBackView.setLayoutParams(lp);
            idCardBack = pathList.get(0);
            ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_idcard_back, idCardBack, idCardBackView);
        }
    }

    /**
     * Dispatches by view id: the top back button and pay run showExitDialog and submit, the ID
     * card views open the picker, and the rule text opens WebViewHelperActivity with the "rule"
     * extra as its url.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_tv_top_back:
                showExitDialog();
                break;
            case R.id.btn_activity_apply_brand_pay:// 去支付
                submit();
                break;
            case R.id.iv_activity_apply_brand_id_card_front:// 身份证正面
                // The picker starts only when checkPermissions(...) returns false. pickTarget is set first so the
                // result lands on the front image.
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_camera_storage_tip))) {
                    pickTarget = 2;
                    chooseImages(1);
                }
                break;
            // Uses the same permission gate as the front; pickTarget 3 sends the result to the
            // back image.
            case R.id.iv_activity_apply_brand_id_card_back:// 身份证反面
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_camera_storage_tip))) {
                    pickTarget = 3;
                    chooseImages(1);
                }
                break;
            case R.id.tv_activity_apply_brand_rule:// 查看协议
                Intent ruleIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
                ruleIntent.putExtra("title", getString(R.string.apply_company_check_rule_title));
                ruleIntent.putExtra("url", getIntent().getStringExtra("rule"));
                startActivity(ruleIntent);
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: name, phone, both
     * licenses, both ID card sides, then the agreement box. Only when all of them pass does it
     * show the dialog and start SubmitCompanyThread.
     */
    private void submit() {
		LogUtils.log("jdoe", "imagePath1=="+businessLicense+"=="+openAccountLicense);
        // The text is trimmed, so spaces alone count as an empty name.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_brand_name);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.input_brand_phone);
            return;
        }
        // Only length is checked: 10 characters are rejected, while 11 or more pass whatever they
        // contain.
        if (phone.length() < 11) {
            TipManager.getInstance().showToast(getPageContext(), R.string.check_phone);
            return;
        }
        // TextUtils.isEmpty treats a null field and an empty field alike as missing.
        if (TextUtils.isEmpty(businessLicense)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.select_business_license);
            return;
        }
        if (TextUtils.isEmpty(openAccountLicense)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.select_open_account_choice);
            return;
        }
        if (TextUtils.isEmpty(idCardFront)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.select_id_card_front);
            return;
        }
        if (TextUtils.isEmpty(idCardBack)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.select_id_card_back);
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            TipManager.getInstance().showToast(getPageContext(),
                    String.format(getString(R.string.check_agreement_message), getString(R.string.apply_company_check_rule)));
            return;
        }
        // Shown before the thread starts. processHandlerMsg calls TipManager.getInstance().dismissDialog() on every message.
        TipManager.getInstance().showDialog(getPageContext(), R.string.committing_data, false);
        // The thread receives this activity together with the trimmed name and phone.
        new SubmitCompanyThread(this, name, phone).start();
    }

    /**
     * Called by the adapter for taps inside a pager page. If checkPermissions returns true it
     * returns at once; otherwise pickTarget becomes 1, and only a tap on iv_item_apply_brand
     * records the position and opens the picker.
     */
    @Override
    public void adapterViewClick(int position, View view) {
        if (checkPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_camera_storage_tip))) {
            return;
        }
        pickTarget = 1;
        if (view.getId() == R.id.iv_item_apply_brand) {
            clickedPosition = position;
            chooseImages(1);
        }
    }

    /**
     * Request 10 is the PayActivity launch from processHandlerMsg. RESULT_OK finishes this page
     * with RESULT_OK, and other result codes keep it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Dismisses the progress dialog before every case. For what 0, arg1 100 fills the form, -1 and
     * 100001 mark FAILED, and anything else marks NODATA. For what 100, arg1 -1 shows
     * request_error and any other value shows msg.obj.
     */
    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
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
            case 1:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // A fee such as "12.50" is above zero and opens PayActivity with mark 4, the fee
                // and the order number; a fee of zero finishes immediately with RESULT_OK.
                double price = NumberParser.parseDouble(applyResult.getOrder_total_fees(), 0.0);
                if (price > 0) {
                    Intent payIntent = new Intent(getPageContext(), PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mark", 4);
                    bundle.putString("money", applyResult.getOrder_total_fees());
                    bundle.putString("order_sn", applyResult.getOrder_sn());
                    payIntent.putExtra("bundle", bundle);
                    startActivityForResult(payIntent, 10);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            case 100:
                switch (msg.arg1) {
                    case -1:
                        TipManager.getInstance().showToast(getPageContext(),R.string.request_error);
                        break;
                    default:
                        TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                        break;
                }
                break;
        }
    }

    private void loadData() {
        new LoadCompanyThread(this).start();
    }

    /**
     * Copies entryModel into the text fields, the four path fields and the two pager slots,
     * rebuilds the adapter, and loads both ID card images over their placeholder drawables.
     * Setting the path fields lets an edited form pass submit's image checks without new picks.
     */
    private void fillForm() {
        // When "nopay" is true the failure reason is hidden; otherwise it is shown after the
        // buck_reason prefix.
        if (getIntent().getBooleanExtra("nopay",false )) {
            failReasonView.setVisibility(View.GONE);
        } else {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(getString(R.string.buck_reason)+entryModel.getFail_reason());
        }
        nameEdit.setText(entryModel.getName());
        // Moves the cursor after the loaded name.
        nameEdit.setSelection(entryModel.getName().length());
        phoneEdit.setText(entryModel.getTelephone());
        businessLicense = entryModel.getBusiness_license();
        openAccountLicense = entryModel.getOpen_account_license();
        idCardFront = entryModel.getId_card_face();
        idCardBack = entryModel.getId_card_back();
        // Refilled in license order so that slot i still matches label i.
        imagePaths.clear();
        imagePaths.add(entryModel.getBusiness_license());
        imagePaths.add(entryModel.getOpen_account_license());
        adapter = new ApplyBrandAdapter(imagePaths, getPageContext(), labels);
        adapter.setListener(this);
        imagePager.setAdapter(adapter);
        ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_idcard_face, entryModel.getId_card_face(), idCardFrontView);
        ImageLoader.getInstance().loadImage(getPageContext(), R.drawable.default_idcard_back, entryModel.getId_card_back(), idCardBackView);
    }

    /**
     * Called from both the back key and the top back button; it passes this activity to both a
     * CompanyDismissAndFinishListener and a CompanyDismissListener.
     */
    private void showExitDialog() {
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.confirm_exit), new CompanyDismissAndFinishListener(this),
                new CompanyDismissListener(this), true);
    }
}
