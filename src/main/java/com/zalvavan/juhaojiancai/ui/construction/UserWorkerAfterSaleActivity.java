/*
 * Serves two modes chosen by the "type" extra. In mode "1" the user writes a reason, attaches up
 * to six images and submits a refund request. In any other mode an existing refund is loaded on a
 * background thread and shown read-only, and the button sends status "3" instead. In mode "1",
 * galleryList holds the chosen images plus a trailing entry whose big image is "add", which the
 * grid shows as the add button. Each submit starts a thread behind a loading dialog, and replies
 * are handled in processHandlerMsg.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.Manifest;
import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonGalleryAdapter;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerRefundModel;
import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户申请退款，申请售后
 */

public class UserWorkerAfterSaleActivity extends HHBaseImageActivity implements AdapterViewClickListener
        , AdapterView.OnItemClickListener, View.OnClickListener {
    String constructionOrderId;
    private EditText reasonEdit;

    UserWorkerRefundModel refundModel;
    List<WorkerGalleryListModel> galleryList;

    private CommonGalleryAdapter galleryAdapter;
    private HHAtMostGridView galleryGrid;
    private TextView submitView;
    /**
     * The "1" is a default only; initOnCreate replaces it with the extra that opened the page.
     */
    private String type = "1";
    /**
     * The placeholder entry is not counted, so six real images can be attached.
     */
    private int maxImageCount = 6;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_worker_aftersales, null);
        reasonEdit = (EditText) getViewByID(view,R.id.et_refund_reason);
        galleryGrid = (HHAtMostGridView) getViewByID(view,R.id.gv_after_sale_gallery);
        submitView = (TextView) getViewByID(view,R.id.tv_after_sale_submit);
        return view;
    }

    @Override
    public boolean initOnCreate() {
        type = getIntent().getStringExtra("type");
        constructionOrderId = getIntent().getStringExtra("construction_order_id");
        // Mode "1" has nothing to load, so it marks loading done right away and returns true;
        // other modes return false.
        if ("1".equals(type)) {
            setPageTitle(R.string.apply_after_sale);
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        } else {
            setPageTitle(R.string.refund_detail);
        }
        return false;
    }

    @Override
    public void initValues() {
        if ("1".equals(type)) {
            // The list starts with only the add placeholder, so the grid shows one add cell.
            galleryList = new ArrayList<>();
            WorkerGalleryListModel o = new WorkerGalleryListModel();
            o.setBig_img("add");
            galleryList.add(o);
            // Takes away two margins and splits the rest into four columns; if the margins come to
            // 150 px on a 1080 px screen, each cell is (1080 - 150) / 4 = 232 px.
            int screenWidth = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0F) - DensityUtils.dip2px(getPageContext(), 20.0F);
            int width = (screenWidth / 4);
            galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
            galleryGrid.setAdapter(galleryAdapter);
        } else {
            // Outside mode "1" the reason can't be edited and the button is relabelled to cancel.
            submitView.setText(R.string.cancel_after_sale);
            reasonEdit.setEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        galleryGrid.setOnItemClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onPageLoad() {
        loadRefundDetail();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // arg1 100 shows the loaded detail, 101 shows the empty state, and any other value
            // shows the failed state.
            case 0:
                int refreshArg = msg.arg1;
                if (100 == refreshArg) {
                    changeLoadState(HHLoadState.SUCCESS);
                    showRefundDetail();
                } else if (101 == refreshArg) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;
            case 1:
            // Both replies end the same way: show the message, report RESULT_OK and close the
            // page.
            case 2:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 100:
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.not_more);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    private void showRefundDetail() {
        if (refundModel == null) {
            return;
        }
        reasonEdit.setText(refundModel.getApply_reason());
        galleryList = new ArrayList<>();
        // The gallery shown is the list from the loaded refund, with no add placeholder.
        galleryList = refundModel.getConstruction_refund_gallery_list();
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 20.0F) - DensityUtils.dip2px(getPageContext(), 30.0F);
        int width = (screenWidth / 4);
        galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this, 2);
        galleryGrid.setAdapter(galleryAdapter);
    }

    @Override
    public void adapterViewClick(int position, View view) {
        galleryList.remove(position);
        if (!"add".equals(galleryList.get(galleryList.size() - 1).getBig_img())) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img("add");
            galleryList.add(model);
        }
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add cell in mode "1" starts image picking; any other cell opens the viewer.
        if ("add".equals(galleryList.get(position).getBig_img()) && "1".equals(type)) {
            // 添加图片
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            if (!checkPermissions(permissions, getResources().getString(R.string.public_rationale_storage))) {
                // Size minus one leaves out the placeholder. Example: two images plus the
                // placeholder give 6 - (3 - 1) = 4 more images allowed.
                int imageCount = maxImageCount - (galleryList.size() - 1);
                chooseImages(imageCount, R.color.green_27ae60);
            }
        } else {
            // The viewer gets only real images, each using its big image as its thumbnail too;
            // since the placeholder is the last entry, the tapped position still points at the
            // same image.
            ArrayList<WorkerGalleryListModel> list = new ArrayList<>();
            for (int i = 0; i < galleryList.size(); i++) {
                if (!"add".equals(galleryList.get(i).getBig_img())) {
                    WorkerGalleryListModel model = new WorkerGalleryListModel();
                    model.setBig_img(galleryList.get(i).getBig_img());
                    model.setThumb_img(galleryList.get(i).getBig_img());
                    list.add(model);
                }
            }
            ImageLoader.getInstance().openImageBrowser(getPageContext(), list, position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_after_sale_submit) {
            if ("1".equals(type)) {
                submitRefund();
            } else {
                // Outside mode "1" the button sends status "3" rather than a new request.
                submitRefundState("3");
            }
        }
    }

    private void loadRefundDetail() {
        new Thread(new RefundLoadTask(this)).start();
    }

    private void submitRefund() {
        String reason = reasonEdit.getText().toString().trim();
        // A reason is needed before anything is sent.
        if (TextUtils.isEmpty(reason)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.please_input_refund_reason);
            return;
        }
        if (galleryList == null || galleryList.size() < 1) {
            TipManager.getInstance().showToast(getPageContext(), R.string.refuns_gallery_empty);
            return;
        }
        TipManager.getInstance().showDialog(getPageContext(),R.string.is_loading);
        new Thread(new RefundActionTask(this,reason)).start();
    }

    private void submitRefundState(String status){
        TipManager.getInstance().showDialog(getPageContext(),R.string.is_loading);
        new Thread(new RefundSubmitTask(this,status)).start();
    }


    @Override
    protected void onImageSelected(ArrayList<String> images) {
        // 处理图片选择器返回的结果
        galleryList.remove(galleryList.size() - 1);
        for (int i = 0; i < images.size(); i++) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img(images.get(i));
            galleryList.add(model);
        }
        if (galleryList.size() < maxImageCount) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img("add");
            galleryList.add(model);
        }
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 20.0F) - DensityUtils.dip2px(getPageContext(), 30.0F);
        int width = (screenWidth / 4);
        // A new adapter is built over the updated list with the same cell width as in initValues.
        galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
        galleryGrid.setAdapter(galleryAdapter);
    }
}
