/*
 * Form for an after-sales request on the order in the order_id extra, with a text description and
 * a grid of up to three photos. The images list ends with an "add" placeholder model while there
 * is room; tapping it opens the picker, picked photos go in before it, and the delete icon removes
 * a photo and brings the placeholder back. submit checks the text and starts AfterSaleApplyTask on
 * a new thread, and processHandlerMsg closes the dialog and finishes with RESULT_OK on what 10.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.albetia.hhbaseutils.view.HHAtMostGridView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.gallery.CommonGalleryImgAdapter;
import com.zalvavan.juhaojiancai.base.setting.model.UserFeedBackGalleryModel;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class ShopsApplyForAfterSaleActivity extends HHBaseImageActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterViewClickListener {

    private EditText contentInput;
    private TextView submitView;

    private HHAtMostGridView imageGrid;
    private CommonGalleryImgAdapter imageAdapter;
    List<UserFeedBackGalleryModel> images;
    /**
     * Photo cap; the grid shows at most this many photos plus the placeholder.
     */
    private int maxImages = 3;

    /**
     * Trimmed text must be non-empty; otherwise a prompt is shown and neither the dialog nor the
     * thread starts.
     */
    private void submit() {
        String userId = UserSession.getUserId(getPageContext());
        String orderId = getIntent().getStringExtra("order_id");
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            TipManager.getInstance().showToast(getPageContext(),
                    R.string.input_problem);
            return;
        }
        TipManager.getInstance().showDialog(getPageContext(), R.string.handling_data, false);
        Thread thread = new Thread(new AfterSaleApplyTask(this, userId, orderId, content));
        thread.start();
    }

    @Override
    public void adapterViewClick(int position, View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // The placeholder tile has no photo to delete, so delete taps on it are ignored.
                if (!"add".equals(images.get(position).getBig_img()))
                    removeImage(position);
                break;
        }
    }

    @Override
    public void initListeners() {
        imageGrid.setOnItemClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.app_name_ch);
        changeLoadState(HHLoadState.SUCCESS);
        return true;
    }

    @Override
    public void initValues() {
        images = new ArrayList<>();
        UserFeedBackGalleryModel model = new UserFeedBackGalleryModel();
        model.setBig_img("add");
        images.add(model);
        imageAdapter = new CommonGalleryImgAdapter(getPageContext(), images);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(),
                R.layout.activity_shops_apply_for_after_sale, null);
        contentInput = (EditText) getViewByID(view, R.id.et_sasafat_content);
        imageGrid = (HHAtMostGridView) getViewByID(view, R.id.nogv_sasafat_image);
        submitView = (TextView) getViewByID(view, R.id.tv_sasafat_submit);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sasafat_submit) submit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.nogv_sasafat_image:
                // Only a tap on the last tile counts, and only while it is the placeholder. The
                // number still allowed is maxImages minus the photos present: with 1 photo the
                // size is 2, and 3 - 2 + 1 = 2 more may be picked.
                if (position == images.size() - 1) {
                    if ("add".equals(images.get(images.size() - 1).getBig_img())) {
                        //将原来就有的图片个数减去,就是可用的图片个数
                        chooseImages(maxImages - images.size() + 1, 2131099682);
                    }
                }
                break;
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 100:
                if (msg.arg1 == -1) {
                    TipManager.getInstance().showToast(getPageContext(),
                            R.string.net_error);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                }
                break;

            case 10:
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onImageSelected(ArrayList<String> resultList) {
        for (int i = 0; i < resultList.size(); i++) {
            String urlSelect = resultList.get(i);
            UserFeedBackGalleryModel imgModel = new UserFeedBackGalleryModel();
            imgModel.setThumb_img(urlSelect);
            imgModel.setBig_img(urlSelect);
            imgModel.setSource_img(urlSelect);
            // Each picked path fills all three image fields and is inserted before the
            // placeholder; once size reaches maxImages + 1 the grid holds 3 photos and the
            // placeholder is removed.
            images.add(images.size() - 1, imgModel);
        }
        if (images.size() == maxImages + 1) images.remove(images.size() - 1);
        // Setting the same adapter again makes the grid redraw with the changed list.
        imageGrid.setAdapter(imageAdapter);
    }

    private void removeImage(int position) {
        images.remove(position);
        // The last element is a photo only when the grid was full, so the placeholder is restored
        // after a removal.
        if (!"add".equals(images.get(images.size() - 1).getBig_img())) {
            UserFeedBackGalleryModel imgModel = new UserFeedBackGalleryModel();
            imgModel.setBig_img("add");
            images.add(imgModel);
        }
        imageAdapter = new CommonGalleryImgAdapter(getPageContext(), images);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onPageLoad() {
    }
}
