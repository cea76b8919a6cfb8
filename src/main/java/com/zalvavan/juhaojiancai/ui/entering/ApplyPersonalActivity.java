/*
 * Collects a personal entry application: a name, a phone number, a license image, two ID-card
 * images and a gallery of up to six images. The application is then submitted on a background
 * thread and, when the returned fee is positive, a payment page opens. With the "isEdit" extra
 * set, the page load runs LoadPersonalThread and processHandlerMsg calls fillForm once a what-0
 * message with arg1 100 arrives; otherwise initValues starts an empty gallery. Every image pick
 * ends in onImageSelected, and pickTarget, which must be set before chooseImages is called,
 * decides which field takes the result. galleryList keeps an entry whose thumb is "-1" as the add
 * tile at its end while fewer than six images are present.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.entering.PersonalApplyGalleryAdapter;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.entering.ApplyResultModel;
import com.zalvavan.juhaojiancai.model.entering.EnteringPersonalModel;
import com.zalvavan.juhaojiancai.model.entering.PersonalApplyGalleryModel;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人入驻
 */
public class ApplyPersonalActivity extends HHBaseImageActivity implements AdapterView.OnItemClickListener, AdapterViewClickListener, View.OnClickListener {

    private EditText nameInput;
    private EditText phoneInput;
    private TextView failReasonView;
    private ImageView licenseView;
    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    private HHAtMostGridView galleryGrid;
    private CheckBox agreeCheck;
    private TextView ruleView;
    private TextView submitView;

    /**
     * Read from the "isEdit" extra in initOnCreate. When true, the form is filled from loaded data
     * instead of starting blank.
     */
    private boolean isEdit = false;
    /**
     * Caps real gallery images at six. The "-1" add tile is dropped once that many are present
     * (see onImageSelected).
     */
    private int maxGalleryCount = 6;
    private PersonalApplyGalleryAdapter galleryAdapter;

    String entryId;//入驻信息id
    String businessLicense;//营业执照
    String idCardFront;//身份证（正面）
    String idCardBack;//身份证（反面）
    /**
     * Collects the server ids of gallery entries removed in adapterViewClick, joined by commas,
     * for example "12" then "15" gives "12,15".
     */
    String deletedIds = "";//已删除的个人入驻画廊id（逗号分割）
    List<PersonalApplyGalleryModel> galleryList;//个人入驻画廊

    ApplyResultModel applyResult;
    EnteringPersonalModel personalModel;
    private int lastState = 1;
    //1=>营业执照，2=>身份证（正面），3=>身份证（反面），0=>画廊
    private int pickTarget;

    //提交入驻信息
    private void submitApply() {
        // 验证信息
        String name = nameInput.getText().toString().trim();
        // The checks run in a fixed order, and the first one that fails shows its toast and
        // returns, so each tap reports at most one problem.
        if (TextUtils.isEmpty(name)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.enter_real_name);
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.enter_telephone);
            return;
        }
        // Only a minimum length is enforced: 10 characters is rejected, while 11 or more passes
        // with no check on the characters themselves.
        if (phone.length() < 11) {
            TipManager.getInstance().showToast(getPageContext(), R.string.pl_enter_right_phone);
            return;
        }
        if (TextUtils.isEmpty(businessLicense)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.please_add_busi_license);
            return;
        }
        // The size counts every entry in galleryList, including the "-1" add tile when it is
        // present: one picked image plus the tile gives 2 here.
        if (galleryList == null || galleryList.size() < 2) {
            TipManager.getInstance().showToast(getPageContext(), 2131755151);
            return;
        }
        if (TextUtils.isEmpty(idCardFront)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.pl_add_id_card_front);
            return;
        }
        if (TextUtils.isEmpty(idCardBack)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.pl_add_id_card_back);
            return;
        }
        // The agreement check comes last, and its message inserts the rule title into the
        // formatted prompt.
        if (!agreeCheck.isChecked()) {
            TipManager.getInstance().showToast(getPageContext(), String.format(getString(R.string.pl_click_agree_mark), getString(R.string.apply_rule)));
            return;
        }
        //打印一下图片信息
        for (int i = 0; i < galleryList.size(); i++) {
            // Logs each gallery thumb path under the "dev" tag before submitting.
            com.albetia.hhbaseutils.LogUtils.log("dev", "mlist==" + i + "==" + galleryList.get(i).getThumb_img());
        }
        // 验证成功，提交信息
        TipManager.getInstance().showDialog(getPageContext(), R.string.applying, false);
        // The progress dialog opened just above is dismissed in processHandlerMsg, which calls
        // TipManager.getInstance().dismissDialog() first for every message.
        new SubmitPersonalThread(this, name, phone).start();
    }

    //加载画廊数据
    private void loadData() {
        // Started from onPageLoad, which only matters in edit mode, where initOnCreate returned
        // false.
        new LoadPersonalThread(this).start();
    }

    //填充表单
    private void fillForm() {
        // 填充画廊
        galleryList = personalModel.getGallery_list();
        // The add tile is appended only when fewer than six entries were loaded. With six loaded
        // images no tile shows until one is removed through adapterViewClick, which re-adds it.
        if (galleryList.size() < maxGalleryCount) {
            PersonalApplyGalleryModel model = new PersonalApplyGalleryModel();
            model.setThumb_img("-1");
            galleryList.add(model);
        }
        // The adapter receives this activity as its AdapterViewClickListener, so per-item
        // callbacks land in adapterViewClick.
        galleryAdapter = new PersonalApplyGalleryAdapter(getPageContext(), galleryList, this);
        galleryGrid.setAdapter(galleryAdapter);


        //支付完成
        if (getIntent().getBooleanExtra("nopay", false)) {
            // EnteringMainActivity sets "nopay" only when the entry state is "0". Every other edit
            // case shows the refusal reason after its label.
            failReasonView.setVisibility(View.GONE);
        } else {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(getString(R.string.refuse_reason) + personalModel.getFail_reason());
        }

        // 填充表单
        idCardFront = personalModel.getId_card_face();
        // Copying the loaded image values into these fields (ID front on the line above) lets
        // submitApply's non-empty checks pass without the user picking each image again.
        idCardBack = personalModel.getId_card_back();
        businessLicense = personalModel.getBusiness_license();
        nameInput.setText(personalModel.getName());
        phoneInput.setText(personalModel.getTelephone());
        // Moves the cursor to the end of the restored name. The guard skips this when the name is
        // empty, since there is nothing to select past.
        if (!TextUtils.isEmpty(personalModel.getName())) {
            nameInput.setSelection(personalModel.getName().length());
        }

        // 填充证照
        ImageLoader.getInstance().loadImage(getPageContext(), 2131230868, personalModel.getId_card_face(), idCardFrontView);
        ImageLoader.getInstance().loadImage(getPageContext(), 2131230867, personalModel.getId_card_back(), idCardBackView);
        ImageLoader.getInstance().loadImage(getPageContext(), 2131230896, personalModel.getBusiness_license(), licenseView);
    }

    /**
     * Both the hardware back key (onKeyDown) and the top bar's back text call this, so both exits
     * go through the confirmation dialog.
     */
    private void confirmExit(){
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.apply_exit_mark), new PersonalDismissAndFinishListener(ApplyPersonalActivity.this),
                new PersonalDismissListener(this), true);
    }

    /**
     * Removes the gallery entry at position and makes sure an add tile remains. Example: a full
     * list of six images has no tile, so one is appended (size 7), then the removal leaves five
     * images plus the tile.
     */
    @Override
    public void adapterViewClick(int position, View v) {
        pickTarget = 0;
        if (!galleryList.get(galleryList.size() - 1).getThumb_img().equals("-1")) {
            PersonalApplyGalleryModel model = new PersonalApplyGalleryModel();
            model.setThumb_img("-1");
            galleryList.add(model);
        }
        // The tile is appended at the end, so positions of existing entries are unchanged and
        // position still points at the tapped item.
        PersonalApplyGalleryModel removed = galleryList.remove(position);
        // The adapter is rebuilt and set again on the grid rather than notified of the change.
        galleryAdapter = new PersonalApplyGalleryAdapter(getPageContext(), galleryList, this);
        galleryGrid.setAdapter(galleryAdapter);
        // Only entries that carry a server gallery id are recorded. Images picked in this session
        // are created with just a thumb, so they are simply dropped.
        if (!TextUtils.isEmpty(removed.getIndividual_gallery_id())) {
            if (TextUtils.isEmpty(deletedIds)) {
                deletedIds += removed.getIndividual_gallery_id();
            } else {
                deletedIds += "," + removed.getIndividual_gallery_id();
            }
        }
    }

    @Override
    public void initListeners() {
        submitView.setOnClickListener(this);
        idCardFrontView.setOnClickListener(this);
        idCardBackView.setOnClickListener(this);
        licenseView.setOnClickListener(this);
        galleryGrid.setOnItemClickListener(this);
        ruleView.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // The id comes from EnteringMainActivity's "individual_entry_id" extra.
        entryId = getIntent().getStringExtra("individual_entry_id");

        com.albetia.hhbaseutils.topview.DefaultTopView head = (com.albetia.hhbaseutils.topview.DefaultTopView) getTopManager().getTopView();
        head.getBackTextView().setOnClickListener(this);
        setPageTitle(R.string.personal_apply);

        if (isEdit) {
            return false;
        } else {
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        }
    }

    @Override
    public void initValues() {
        // Edit mode skips this step because fillForm builds the gallery after loading. A new form
        // starts with only the add tile.
        if (!isEdit) {
            galleryList = new ArrayList<PersonalApplyGalleryModel>();
            PersonalApplyGalleryModel model = new PersonalApplyGalleryModel();
            model.setThumb_img("-1");
            galleryList.add(model);
            galleryAdapter = new PersonalApplyGalleryAdapter(getPageContext(), galleryList, this);
            galleryGrid.setAdapter(galleryAdapter);
        }
        // The submit label is formatted with the price passed as "individual_entry_price".
        submitView.setText(String.format(getString(R.string.submit_apply_buy), getIntent().getStringExtra("individual_entry_price")));
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.page_apply_personal, null);
        nameInput = (EditText) getViewByID(view, R.id.et_apply_personal_name_input);
        phoneInput = (EditText) getViewByID(view, R.id.et_apply_personal_phone_input);
        idCardFrontView = (ImageView) getViewByID(view, R.id.iv_apply_personal_id_card_front);
        idCardBackView = (ImageView) getViewByID(view, R.id.iv_apply_personal_id_card_back);
        agreeCheck = (CheckBox) getViewByID(view, R.id.cb_apply_personal_agree);
        ruleView = (TextView) getViewByID(view, R.id.tv_apply_personal_rule);
        submitView = (TextView) getViewByID(view, R.id.tv_apply_personal_submit);
        failReasonView = (TextView) getViewByID(view, R.id.tv_apply_fail_reason);
        galleryGrid = (HHAtMostGridView) getViewByID(view, R.id.gv_apply_personal);
        licenseView = (ImageView) getViewByID(view, R.id.iv_apply_personal_license);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 10) {
                setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_apply_personal_license://add busi license
                // The picker opens only when checkPermissions returns false; the three image views differ only
                // in which pickTarget they set.
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_pic))) {
                    pickTarget = 1;
                    chooseImages(1);
                }
                break;
            case R.id.iv_apply_personal_id_card_front:
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_pic))) {
                    pickTarget = 2;
                    chooseImages(1);
                }
                break;
            case R.id.iv_apply_personal_id_card_back:
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, getString(R.string.permission_pic))) {
                    pickTarget = 3;
                    chooseImages(1);
                }
                break;
            case R.id.tv_apply_personal_submit:// 提交申请
                submitApply();
                break;
            case R.id.hh_tv_top_back:// 返回
                confirmExit();
                break;
            case R.id.tv_apply_personal_rule:// 入驻须知
                // Opens the entry rules page using the URL passed in the "rule" extra.
                Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", getString(R.string.apply_rule));
                intent.putExtra("url", getIntent().getStringExtra("rule"));
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        pickTarget = 0;
        if (galleryList.get(position).getThumb_img().equals("-1")) {
            // The remaining capacity is maxGalleryCount minus the real images: with two images
            // plus the tile, size is 3, so 6 - (3 - 1) = 4 more can be picked.
            chooseImages(maxGalleryCount - (galleryList.size() - 1), 2131099682);// 选择图片
        } else {// 预览图片
            // The preview list holds only real thumbs. Because the tile is always last, the tapped
            // position equals the image's index in this filtered list.
            ArrayList list = new ArrayList<PersonalApplyGalleryModel>();
            for (int i = 0; i < galleryList.size(); i++) {
                if (!galleryList.get(i).getThumb_img().equals("-1")) {
                    PersonalApplyGalleryModel model = new PersonalApplyGalleryModel();
                    model.setThumb_img(galleryList.get(i).getThumb_img());
                    list.add(model);
                }
            }
            ImageLoader.getInstance().openImageBrowser(getPageContext(), list, position);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageLoad() {
        loadData();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                switch (msg.arg1) {
                    case -1:
                    case 100001:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        fillForm();
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
            case 1:// 提交成功
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // A fee that is missing or cannot be parsed counts as 0.0. For example, "0.00"
                // closes the page with RESULT_OK, while "199" opens PayActivity with that amount
                // and the order number.
                if (NumberParser.parseDouble(applyResult.getOrder_total_fees(), 0.0) > 0) {
                    Intent intent = new Intent(getPageContext(), PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mark", 5);
                    bundle.putString("money", applyResult.getOrder_total_fees());
                    bundle.putString("order_sn", applyResult.getOrder_sn());
                    intent.putExtra("bundle", bundle);
                    // Request code 10 is matched in onActivityResult, which closes this page after
                    // payment.
                    startActivityForResult(intent, 10);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 100:
                if (msg.arg1 == -1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.network_disconnected);
                    break;
                }
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                break;

        }
    }

    @Override
    protected void onImageSelected(ArrayList<String> list) {
        //把选完的图片添加到里面
        switch (pickTarget) {
            case 1:
                // The license is sized to screen width minus 30dp, with height at 23/33 of that
                // width. For example, on a 1080px screen at density 3 it is 1080 - 90 = 990px wide
                // and 990 * 23 / 33 = 690px high.
                int imageSize = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize * 23 / 33);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                licenseView.setLayoutParams(params);
                businessLicense = list.get(0);
                ImageLoader.getInstance().loadImage(getPageContext(), 2131230896, businessLicense, licenseView);
                break;
            case 2:
                // Each ID card takes half that width: (1080 - 90) / 2 = 495px wide and 495 * 23 /
                // 33 = 345px high.
                int size = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F)) / 2;
                LinearLayout.LayoutParams frontParams = new LinearLayout.LayoutParams(size, size * 23 / 33);
                idCardFrontView.setLayoutParams(frontParams);
                idCardFront = list.get(0);
                ImageLoader.getInstance().loadImage(getPageContext(), 2131230868, idCardFront, idCardFrontView);
                break;
            case 3:
                int sizeBack = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F)) / 2;
                LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(sizeBack, sizeBack * 23 / 33);
                idCardBackView.setLayoutParams(backParams);
                idCardBack = list.get(0);
                ImageLoader.getInstance().loadImage(getPageContext(), 2131230867, idCardBack, idCardBackView);
                break;
            case 0:
                // Each pick is inserted at index 0, so new images go in front of older ones and
                // the "-1" tile stays last.
                for (int i = 0; i < list.size(); i++) {
                    PersonalApplyGalleryModel model = new PersonalApplyGalleryModel();
                    model.setThumb_img(list.get(i));
                    galleryList.add(0, model);
                }
                // A single trim is enough because the picker is limited to the free slots. With n
                // images plus the tile and 6 - n picked, size reaches 7, and removing the last
                // entry drops exactly the tile.
                if (galleryList.size() > maxGalleryCount) {
                    galleryList.remove(galleryList.size() - 1);
                }
                // The adapter already holds this list, so notifying it is enough to show the
                // change.
                galleryAdapter.notifyDataSetChanged();
                break;
        }

    }
}
