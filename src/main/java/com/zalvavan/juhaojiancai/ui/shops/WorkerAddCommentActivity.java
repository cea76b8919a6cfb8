/*
 * Screen for rating a worker and adding a comment with up to six photos. initValues seeds the
 * gallery with a single "add" placeholder; picked images replace and re-append that placeholder,
 * and submit starts a WorkerCommentSubmitTask on a new thread. Results return through
 * processHandlerMsg: what 0 shows the server message, sets RESULT_OK and finishes, while what 100
 * shows an error toast. galleryList is shared by the adapter, the item-click handler and the
 * delete callback, and whenever the placeholder is present it is the last entry.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.Manifest;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseImageActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonGalleryAdapter;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 师傅添加评论
 */
public class WorkerAddCommentActivity extends HHBaseImageActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterViewClickListener {

    private EditText edit_input;
    private GridView gv_gallery;
    TextView tv_info;
    private RatingBar rb;
    /**
     * Upper limit on gallery entries, with the placeholder counted in size checks. With 5 photos
     * plus "add" the list holds 6 entries, and one more photo can be picked.
     */
    private int maxCount = 6;
    TextView tv_hint;
    private TextView tv_submit;
    /**
     * Backing list of the adapter; an entry whose big_img is "add" is the placeholder tile, not a
     * photo.
     */
    List<WorkerGalleryListModel> galleryList;
    private CommonGalleryAdapter adapter;

    /**
     * Package-private; filled from the "construction_order_id" extra in initOnCreate.
     */
    String constructionOrderId;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_worker_comment, null);
        edit_input = (EditText) getViewByID(view, R.id.edit_input);
        gv_gallery = (GridView) getViewByID(view, R.id.gv_gallery);
        tv_info = (TextView) getViewByID(view, R.id.tv_info);
        rb = (RatingBar) getViewByID(view, R.id.rb);
        tv_hint = (TextView) getViewByID(view, R.id.tv_hint);
        tv_submit = (TextView) getViewByID(view, R.id.tv_commit);
        return view;
    }

    @Override
    public void initValues() {
        galleryList = new ArrayList<>();
        WorkerGalleryListModel model = new WorkerGalleryListModel();
        model.setBig_img("add");
        galleryList.add(model);
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        // Subtracts 30 dp and 20 dp from the screen width and splits the rest into 4 columns. For
        // example, 1080 px at 3x density gives (1080 - 90 - 60) / 4 = 232 px.
        int itemWidth = (screenWidth - DensityUtils.dip2px(getPageContext(), 15 * 2) - DensityUtils.dip2px(getPageContext(),
                20)) / 4;
        adapter = new CommonGalleryAdapter(getPageContext(), galleryList, itemWidth, this);
        gv_gallery.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        tv_submit.setOnClickListener(this);
        gv_gallery.setOnItemClickListener(this);
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                // Thresholds step by whole stars: 2.5 is at least 2 and below 3, so it shows
                // "服务很差". Anything below 2, including 0, gets the first text.
                if (rating < 2) {
                    tv_hint.setText("服务差的离谱");
                } else if (rating < 3) {
                    tv_hint.setText("服务很差");
                } else if (rating < 4) {
                    tv_hint.setText("服务一般");
                } else if (rating < 5) {
                    tv_hint.setText("服务很好");
                } else if (rating >= 5) {
                    tv_hint.setText("服务非常")
                    ;
                }
            }
        });
        rb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true while disabled consumes the touch, so only an enabled bar reacts
                // to the finger.
                return !rb.isEnabled();
            }
        });
    }

    @Override
    public boolean initOnCreate() {
        // The page is marked loaded at once because nothing is fetched here, and onPageLoad is
        // empty.
        constructionOrderId = getIntent().getStringExtra("construction_order_id");
        setPageTitle(R.string.add_rating);
        changeLoadState(HHLoadState.SUCCESS);
        return true;
    }

    @Override
    protected void onImageSelected(ArrayList<String> fileList) {
        // Drops the last entry, which is the "add" placeholder whenever the picker could be
        // opened, before appending the new paths in order.
        galleryList.remove(galleryList.size() - 1);
        for (int i = 0; i < fileList.size(); i++) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img(fileList.get(i));
            galleryList.add(model);
        }
        // The placeholder is re-added only while there are fewer than six entries: 4 photos give 5
        // entries, while 6 photos leave no "add" tile.
        if (galleryList.size() < maxCount) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img("add");
            galleryList.add(model);
        }
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        // Uses the same width formula as initValues. A new adapter is set instead of calling
        // notifyDataSetChanged, which also reapplies the width.
        int itemWidth = (screenWidth - DensityUtils.dip2px(getPageContext(), 20)
                - DensityUtils.dip2px(getPageContext(), 30)) / 4;
        adapter = new CommonGalleryAdapter(getPageContext(), galleryList, itemWidth, this);
        gv_gallery.setAdapter(adapter);
    }

    @Override
    public void onPageLoad() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_commit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Empty input falls back to the add_comment_below text, so a comment is always sent. The float
     * rating is sent as text, for example "4.0" or "3.5".
     */
    private void submit() {
        String str = edit_input.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.add_comment_below);
        }
        String score = rb.getRating() + "";
        // This progress dialog is closed at the top of processHandlerMsg for every message.
        TipManager.getInstance().showDialog(getPageContext(), R.string.submitting);
        Runnable run = new WorkerCommentSubmitTask(this, str, score);
        new Thread(run).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // checkPermissions returns true when permissions still have to be requested, so the picker
        // opens only when they are already granted. Free slots are maxCount minus real photos: 2
        // photos plus the placeholder give 6 - 2 = 4.
        if ("add".equals(galleryList.get(position).getBig_img())) {
            // 获取动态权限
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            String tipMessage = getResources().getString(R.string.write_ex_storage_camera_permission_hint);
            boolean requestPermission = checkPermissions(permissions, tipMessage);
            // 不需要申请权限时直接选择图片
            if (!requestPermission) {
                chooseImages(maxCount - (galleryList.size() - 1), 2131099682);
            }
        } else {
            // Builds the browser list from real photos only, using big_img for both big and thumb.
            // Because the placeholder is always last, a tapped photo's position equals its index
            // in listModels.
            ArrayList<WorkerGalleryListModel> listModels = new ArrayList<>();
            for (int i = 0; i < galleryList.size(); i++) {
                if (!"add".equals(galleryList.get(i).getBig_img())) {
                    WorkerGalleryListModel model = new WorkerGalleryListModel();
                    model.setBig_img(galleryList.get(i).getBig_img());
                    model.setThumb_img(galleryList.get(i).getBig_img());
                    listModels.add(model);
                }
            }
            ImageLoader.getInstance().openImageBrowser(getPageContext(), listModels, position);
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        // Only what 0 and what 100 are handled; for any other value, only the progress dialog is
        // dismissed.
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(RESULT_OK);
                finish();
                break;
            case 100:
                // When arg1 is -1, a fixed string resource is shown instead of msg.obj.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // Delete callback from the adapter. After the removal, if the last entry is a photo, the
        // placeholder is appended: removing one of six photos leaves five and brings back the
        // "add" tile. The adapter is notified in place because the item width does not change.
        galleryList.remove(position);
        if (!"add".equals(galleryList.get(galleryList.size() - 1).getBig_img())) {
            WorkerGalleryListModel model = new WorkerGalleryListModel();
            model.setBig_img("add");
            galleryList.add(model);
        }
        adapter.notifyDataSetChanged();
    }
}
