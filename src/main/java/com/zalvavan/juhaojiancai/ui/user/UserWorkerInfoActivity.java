/*
 * Screen where a worker edits their shop profile: head image, name, work type, price, VR link,
 * description and up to six construction images. onPageLoad starts LoadWorkerInfoRunnable on a
 * thread, which fills workerInfo and posts what 0; processHandlerMsg turns the code into a load
 * state and, on success, showWorkerInfo copies the model into the views. galleryList feeds the
 * grid and ends with a placeholder whose big_img is "add" while it holds fewer than
 * maxGalleryCount entries. choosingHead decides whether picked images go to cropping or into the
 * gallery, and submitting validates the fields before handing them to WorkerInfoSubmitTask on a
 * new thread.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonGalleryAdapter;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.image.ImageLoader;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;
import com.zalvavan.juhaojiancai.model.user.WorkerInfoModel;
import com.zalvavan.juhaojiancai.ui.entering.JobTypeListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * //功能：工人店铺信息编辑界面
 */

public class UserWorkerInfoActivity extends HHBaseImageActivity implements View.OnClickListener, AdapterViewClickListener, AdapterView.OnItemClickListener {

    // ====== Views ======
    /**
     * 点击修改头像的布局
     */
    private LinearLayout photoLayout;
    /**
     * 头像
     */
    private ImageView headImage;
    /**
     * 用户名
     */
    private EditText nameEdit;
    /**
     * 工种选择
     */
    private TextView workTypeText;
    /**
     * 每平米价格
     */
    EditText priceEdit;
    /**
     * 施工描述
     */
    private EditText descEdit;

    /**
     * VR 地址
     */
    private EditText videoUrlEdit;
    /**
     * 施工图
     */
    private HHAtMostGridView galleryGrid;
    /**
     * 提交按钮
     */
    private TextView submitButton;


    // ====== Data ======
    /**
     * 施工图集合
     */
    List<WorkerGalleryListModel> galleryList;
    /**
     * 施工图适配器
     */
    private CommonGalleryAdapter galleryAdapter;
    /**
     * 加载到的工人信息模型
     */
    WorkerInfoModel workerInfo;
    /**
     * 是否选择头像,来判断跳裁剪还是跳施工图集
     */
    private boolean choosingHead;
    /**
     * 裁剪头像的文件路径
     */
    String cropImagePath = "";
    /**
     * 最大可添加的施工图数量
     */
    private int maxGalleryCount = 6;
    /**
     * 删除的施工图 id 集合 用"|"隔开
     */
    String deletedGalleryIds = "";
    /**
     * 工种 id
     */
    String workTypeId = "";


    /**
     * 加载工人信息
     */
    private void loadWorkerInfo() {
        // The request runs off the UI thread; its result arrives in processHandlerMsg as what 0.
        new Thread(
                new LoadWorkerInfoRunnable(UserWorkerInfoActivity.this)
        ).start();
    }

    private void showWorkerInfo() {
        // Nothing is shown when no model was stored.
        if (null == workerInfo) {
            return;
        }
        //头像
        ImageLoader.getInstance().loadCircleImage(getPageContext(), R.drawable.default_head_circle,
                workerInfo.getHead_img(), headImage);
        //用户名
        nameEdit.setText(workerInfo.getName());
        // Puts the cursor after the trimmed text. The trimmed length never exceeds the full
        // length, so the index stays in range; for example "Li " (3 chars) puts it at 2.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        //工种
        workTypeText.setText(workerInfo.getU_worktype_name());
        // Keeping the loaded id lets submitWorkerInfo pass its work type check without the user
        // picking a type again.
        workTypeId = workerInfo.getU_worktype_id();
        //价格
        priceEdit.setText(workerInfo.getPrice());
        //VR 地址
        videoUrlEdit.setText(workerInfo.getVr_url());
        //描述
        descEdit.setText(workerInfo.getConstruction_desc());
        //施工图
        galleryList = new ArrayList<>();
        // The list from the model replaces the empty one just created and becomes the grid's data.
        galleryList = workerInfo.getGallery_list();
        //在集合后面添加一条空数据,为了展示+号图片
        if (galleryList.size() < maxGalleryCount) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            //用 "add" 标记该项,来展示+号
            model.setBig_img("add");
            galleryList.add(model);
        }
        // Cell width in pixels is the screen width minus 20dp and 30dp, divided by four. On a
        // 720px screen at density 2 this is (720 - 40 - 60) / 4 = 155.
        int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 5 * 4) - DensityUtils.dip2px(getPageContext(), 15 * 2)) / 4;
        // A new adapter is built because galleryList now refers to a different list from the one
        // passed to the earlier adapter.
        galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
        galleryGrid.setAdapter(galleryAdapter);
    }

    /**
     * 上传提交工人信息
     */
    private void submitWorkerInfo() {
        String workerName = nameEdit.getText().toString().trim();
        String workTypePrice = priceEdit.getText().toString().trim();
        String workerDesc = descEdit.getText().toString().trim();
        String vrUrl = videoUrlEdit.getText().toString().trim();
        // The checks run in this order and stop at the first empty value with a toast: name, work
        // type id, price, description. The VR link may be empty.
        if (TextUtils.isEmpty(workerName)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.name_cannot_null);
            return;
        }
        if (TextUtils.isEmpty(workTypeId)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.work_type_cannot_null);
            return;
        }
        if (TextUtils.isEmpty(workTypePrice)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.price_cannot_null);
            return;
        }
        if (TextUtils.isEmpty(workerDesc)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.desc_cannot_null);
            return;
        }
        // The progress dialog is closed at the start of processHandlerMsg, whichever message
        // arrives.
        TipManager.getInstance().showDialog(getPageContext(), R.string.submitting);
        // The trimmed values go to the task, and the network work happens on the new thread.
        new Thread(
                new WorkerInfoSubmitTask(UserWorkerInfoActivity.this, workerName, workTypePrice, vrUrl, workerDesc)
        ).start();
    }


    /**
     * Removes the grid entry at position, then makes sure a plus placeholder ends the list again.
     */
    @Override
    public void adapterViewClick(int position, View view) {
        // When the loaded model had a gallery list, the removed entry's server id is also recorded
        // and the adapter is rebuilt. Otherwise the existing adapter is only notified.
        if (workerInfo.getGallery_list() != null) {
            // Only entries with a construction gallery id are recorded. Images added in
            // onImageSelected set only big_img, so removing them records nothing.
            if (!TextUtils.isEmpty(galleryList.get(position).getConstructiongallery_id())) {
                if (TextUtils.isEmpty(deletedGalleryIds)) {
                    deletedGalleryIds += galleryList.get(position).getConstructiongallery_id();
                } else {
                    // Ids are joined with "|": removing ids 12 and then 15 gives "12|15".
                    deletedGalleryIds = deletedGalleryIds + "|" + galleryList.get(position).getConstructiongallery_id();
                }
            }
            galleryList.remove(position);
            // A full list of 6 images has no plus, so a removal that leaves 5 appends one. With 3
            // images and a plus, removing an image leaves the plus last, so nothing is added.
            if (!"add".equals(galleryList.get(galleryList.size() - 1).getBig_img())) {
                WorkerGalleryListModel model = new WorkerGalleryListModel();
                model.setBig_img("add");
                galleryList.add(model);
            }
            galleryAdapter.notifyDataSetChanged();
            // Uses the same width rule as showWorkerInfo.
            int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 5 * 4) - DensityUtils.dip2px(getPageContext(), 15 * 2)) / 4;
            galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
            galleryGrid.setAdapter(galleryAdapter);
        }else{
            // Same removal and plus handling as above, but nothing is recorded for deletion.
            galleryList.remove(position);
            if (!"add".equals(galleryList.get(galleryList.size() - 1).getBig_img())) {
                WorkerGalleryListModel model = new WorkerGalleryListModel();
                model.setBig_img("add");
                galleryList.add(model);
            }
            galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListeners() {
        photoLayout.setOnClickListener(this);
        workTypeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        galleryGrid.setOnItemClickListener(this);

        ((DefaultTopView) getTopManager().getTopView()).getBackTextView().setOnClickListener(new WorkerInfoSaveListener(this));
        priceEdit.addTextChangedListener(new DecimalInputWatcher(this));
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.constructor_info);
        return false;
    }

    @Override
    public void initValues() {
        // Starts with only the plus placeholder, so the grid offers image picking before the info
        // has loaded.
        galleryList = new ArrayList<>();
        WorkerGalleryListModel model = new WorkerGalleryListModel();
        //用 "add" 标记该项,来展示+号
        model.setBig_img("add");
        galleryList.add(model);
        // Subtracts the same 30dp and 20dp as elsewhere, only in the other order, so the width
        // matches.
        int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 15 * 2) - DensityUtils.dip2px(getPageContext(), 5 * 4)) / 4;
        galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
        galleryGrid.setAdapter(galleryAdapter);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_constructor_info, null);
        photoLayout = getViewByID(view, R.id.ll_uci_layout_photo);
        headImage = getViewByID(view, R.id.iv_uci_headd);
        nameEdit = getViewByID(view, R.id.et_uci_name);
        workTypeText = getViewByID(view, R.id.tv_uci_work_type);
        priceEdit = getViewByID(view, R.id.et_uci_price);
        descEdit = getViewByID(view, R.id.et_uci_desc);
        galleryGrid = getViewByID(view, R.id.gv_uci_gallery);
        submitButton = getViewByID(view, R.id.tv_uci_submit);
        videoUrlEdit = getViewByID(view, R.id.et_uci_video);
        return view;
    }
    /**
     * Shows a confirmation dialog with the exit_edietor text, wired to this screen's
     * DialogFinishListener and DialogDismissListener.
     */
    public void showExitDialog() {
        DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.exit_edietor),
                new DialogFinishListener(this), new DialogDismissListener(this), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the work type picker started from onClick. It returns the "name"
                // that is shown and the "id" that submitWorkerInfo checks.
                case 1:
                    workTypeText.setText(data.getStringExtra("name"));
                    workTypeId = data.getStringExtra("id");
                    break;

                // Loads the head image from cropImagePath, the file chosen in onImageSelected
                // before cropping.
                case 1002:
                    ImageLoader.getInstance().loadCircleImage(getPageContext(), R.drawable.default_head_circle, cropImagePath, headImage);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of finishing straight away.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_uci_layout_photo:
                // This is set before picking, so onImageSelected sends the single chosen image to
                // cropping.
                choosingHead = true;
                chooseImages(1);
                break;
            case R.id.tv_uci_work_type:
                startActivityForResult(new Intent(getPageContext(), JobTypeListActivity.class), 1);
                break;
            case R.id.tv_uci_submit:
                submitWorkerInfo();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the next picked image as a gallery image, not a head image. The onImageSelected(ArrayList)
        // callback depends on this flag.
        choosingHead = false;
        // The plus entry opens the picker; any other entry opens the image browser.
        if ("add".equals(galleryList.get(position).getBig_img())) {
            // The last entry is the plus, so size - 1 images exist. With 2 images (size 3), up to
            // 6 - 2 = 4 more may be picked.
            chooseImages(maxGalleryCount - ((galleryList.size() - 1)), 2131099682);
        } else {
            // Builds the browser list without the plus, using big_img as the thumbnail too.
            // Because the plus is always last, the clicked position indexes the same image in this
            // list.
            ArrayList imageList = new ArrayList<>();
            for (int i = 0; i < galleryList.size(); i++) {
                if (!"add".equals(galleryList.get(i).getBig_img())) {
                    WorkerGalleryListModel model = new WorkerGalleryListModel();
                    model.setBig_img(galleryList.get(i).getBig_img());
                    model.setThumb_img(galleryList.get(i).getBig_img());
                    imageList.add(model);
                }
            }
            ImageLoader.getInstance().openImageBrowser(getPageContext(), imageList, position);
        }
    }

    @Override
    public void onPageLoad() {
        loadWorkerInfo();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Runs for every message, closing any progress dialog shown by submitWorkerInfo.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            // Code 100 fills the page, 101 shows the no-data state and any other code shows
            // failure.
            case 0://加载工人信息
                int loadCode = msg.arg1;
                if (100 == loadCode) {
                    changeLoadState(HHLoadState.SUCCESS);
                    showWorkerInfo();
                } else if (101 == loadCode) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;

            case 2://提交成功
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                finish();
                break;

            // An arg1 of -1 gets the network error toast; any other code shows the message carried
            // in obj.
            case 100:
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected void onImageSelected(ArrayList<String> pathList) {
        if (choosingHead) {
            // Crops the first picked path into a new file. The 1002 case in onActivityResult later
            // loads the head image from this path.
            cropImagePath = CommonUtils.newImageFilePath();
            AndroidUtils.cropImage(UserWorkerInfoActivity.this, Uri.fromFile(new File(pathList.get(0))), cropImagePath,
                    1, 1, 300);
        } else {
            // Drops the last entry, which is the plus placeholder, because the gallery picker
            // opens only from it.
            galleryList.remove(galleryList.size() - 1);
            // For example, with 2 images plus the placeholder and 4 picks: removing the plus
            // leaves 2, adding 4 gives 6, and no plus is re-added because 6 is not below
            // maxGalleryCount.
            for (int i = 0; i < pathList.size(); i++) {
                WorkerGalleryListModel model = new WorkerGalleryListModel();
                model.setBig_img(pathList.get(i));
                galleryList.add(model);
            }
            if (galleryList.size() < maxGalleryCount) {
                WorkerGalleryListModel addModel = new WorkerGalleryListModel();
                //用 "add" 标记该项,来展示+号
                addModel.setBig_img("add");
                galleryList.add(addModel);
            }
            // Recomputes the width and builds a new adapter, as in showWorkerInfo.
            int width = (ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 5 * 4) - DensityUtils.dip2px(getPageContext(), 15 * 2)) / 4;
            galleryAdapter = new CommonGalleryAdapter(getPageContext(), galleryList, width, this);
            galleryGrid.setAdapter(galleryAdapter);
        }

    }


}
