/*
 * Abstract full-screen image browser, where a subclass supplies the image list, the start index
 * and optional bottom actions. onPageLoad starts ImageLoadRunnable on a worker thread, which
 * stores loadImageList's result in the shared images field and then posts message 1000.
 * processHandlerMsg maps that list to a failed, no-data or success load state. initValues needs
 * images filled, builds the pager adapter over them and adds one view per action to the toolbar
 * row. Taps on an image go through TapListener, which finishes the activity when there are no
 * actions and otherwise calls onClick to hide the toolbar.
 */
package com.zalvavan.modules.smack.brower;

import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.model.HHFabActionModel;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.fabtoolbar.FABToolbarLayout;
import com.albetia.utils.view.scaleimage.ScaleViewPager;
import com.zalvavan.juhaojiancai.R;

import java.util.List;

/**
 * 基础图片浏览器.对外提供支持.
 *
 */
public abstract class BaseDataImageBrowerActivity extends HHBaseDataActivity implements View.OnClickListener {

    private ScaleViewPager viewPager;

    private TextView titleView;
    private FloatingActionButton fab;
    private LinearLayout actionContainer;
    private FABToolbarLayout fabToolbar;

    /**
     * Written by the worker thread in ImageLoadRunnable and read through getImages, which the
     * pager adapter reads once when it is built. It stays null until a load finishes.
     */
    List<? extends ImageItem> images;

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.title_image_brower);
        return false;
    }

    @Override
    public void initValues() {
        fab.setImageResource(getPlaceholderRes());
        int defaultImageId = getIntent().getIntExtra("flag_default_image_id", R.drawable.test_fuzz);
        int startIndex = getStartIndex();
        if (images == null || images.size() == 0)
            throw new RuntimeException("please check flag FLAG_IMAGE_LIST,and the image list can not be null or size is 0");
        // An out-of-range start index falls back to the first image: with 5 images, a start index
        // of 5 or of -1 becomes 0.
        if (startIndex < 0 || startIndex > images.size() - 1) startIndex = 0;
        // The extras default to loading originals and to static images; only an explicit gif flag
        // picks the adapter constructor that may decode animated gifs.
        boolean loadOriginal = getIntent().getBooleanExtra("flag_load_image_not_wifi", true);
        boolean loadGif = getIntent().getBooleanExtra("flag_load_gif", false);
        if(loadGif) {
            viewPager.setAdapter(new BaseDataImageBrowerAdapter(this,defaultImageId,loadOriginal,loadGif));
        }else {
            viewPager.setAdapter(new BaseDataImageBrowerAdapter(this,defaultImageId,loadOriginal));
        }
        viewPager.setCurrentItem(startIndex, true);
        List<HHFabActionModel> actions = getActions();

        if(actions != null && actions.size() != 0){
            for(int i = 0;i < actions.size();i++){
                View view = createActionView(i);
                // A TextView gets the action icon above its title, and a null or empty title is
                // shown as blank. An ImageView shows only the icon. Any other view type gets no
                // content from the action.
                if(view instanceof TextView){
                    TextView textView = (TextView) view;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0,actions.get(i).getImageID(),0,0);
                    String title = actions.get(i).getTitle();
                    if(TextUtils.isEmpty(title)) title = "";
                    textView.setText(title);
                    textView.setGravity(Gravity.CENTER);
                }else if(view instanceof ImageView){
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(actions.get(i).getImageID());
                }
                // Ids start at 1, so the action at index 0 reports id 1 to onActionClick through
                // ActionClickListener.
                view.setId(i +1);
                view.setOnClickListener(new ActionClickListener(this));
                // A width of zero with weight 1 makes all action views share the row width
                // equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                actionContainer.addView(view,params);
            }
        }
    }

    /**
     * 根据每个动作创建对应的view
     * @param position action index
     * @return view
     */
    protected View createActionView(int position){
        // The default is a white 16sp TextView with 3dp between icon and text. A subclass may
        // return an ImageView to get icon-only actions.
        TextView textView = new TextView(this);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(this,3f));
        return textView;
    }

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.aty_image_brower, null);

        // initValues dereferences the pager, fab and action row fields, so it depends on this
        // having run first.
        viewPager = ViewUtils.findViewById(view,R.id.image_pager);
        titleView = ViewUtils.findViewById(view,R.id.title_txt);
        fab = ViewUtils.findViewById(view,R.id.toolbarFab);
        actionContainer = ViewUtils.findViewById(view,R.id.actions);
        fabToolbar = ViewUtils.findViewById(view,R.id.fab_toolbar);
        return view;
    }

    @Override
    public void initListeners() {
    }

    /**
     * 获取数据源
     */
    public List<? extends ImageItem> getImages() {
        return images;
    }

    protected abstract List<HHFabActionModel> getActions();

    protected abstract int getStartIndex();

    protected int getPlaceholderRes(){
        return R.drawable.pic_image_loading_success;
    }

    @Override
    public void onClick(View v) {
        // Reached from TapListener only when actions exist.
        toggleToolbar();
    }

    @Override
    public void onPageLoad() {
        loadImages();
    }

    protected abstract List<? extends ImageItem> loadImageList();

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 加载图片
     */
    private void loadImages(){
        // Loading runs off the main thread, and the result comes back through message 1000 to
        // processHandlerMsg.
        new Thread(new ImageLoadRunnable(this)).start();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        if(msg.what == 1000){
            // A null list means the load failed and an empty one means no data; anything else is
            // success.
            if(images == null) changeLoadState(HHLoadState.FAILED);
            else if(images.size() == 0) changeLoadState(HHLoadState.NODATA);
            else changeLoadState(HHLoadState.SUCCESS);
        }
    }

    /**
     * 显示时收起bar
     */
    public void toggleToolbar(){
        // Only hides the toolbar; a tap never reopens it from here.
        if(fabToolbar.isShowing()) fabToolbar.hide();
    }

    /**
     * 是否没有更多操作
     */
    public boolean hasNoActions(){
        // Asks the subclass again on each call rather than caching the list.
        List<HHFabActionModel> actions = getActions();
        return actions == null || actions.size() <= 0;
    }

    public abstract void onActionClick(int actionId);

}
