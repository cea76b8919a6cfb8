/*
 * Pager adapter that gives each browser image a zoomable page with a progress bar and loads the
 * image's big URL into it with Glide. The image list is taken from the activity once, at
 * construction. An animated gif is decoded only when the gif flag is set and the URL is a gif;
 * otherwise a bitmap is loaded. An image known to exceed 4096 pixels on either side is downloaded
 * to a file first and handed, with its size, to ScaledImageFileTarget. Taps on a page go to
 * TapListener, which reaches the activity through this adapter's field.
 */
package com.zalvavan.modules.smack.brower;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.utils.view.scaleimage.ScaleImageView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.modules.smack.utils.ImageUtils;

import java.util.List;
import java.util.Map;

/**
 * 基础图片浏览器适配器,网络
 *
 */
public class BaseDataImageBrowerAdapter extends PagerAdapter {

    BaseDataImageBrowerActivity activity;
    /**
     * Holds the list reference the activity had when this adapter was built; a later reassignment
     * of the activity's field is not seen here.
     */
    private List<? extends ImageItem> images;
    private int placeholderRes = 0;
    private boolean loadOriginal = false;
    private boolean loadGif = false;
    public BaseDataImageBrowerAdapter(BaseDataImageBrowerActivity activity,int placeholderRes,boolean loadOriginal) {
        this.activity = activity;
        this.images = this.activity.getImages();
        this.placeholderRes = placeholderRes;
        this.loadOriginal = loadOriginal;
        this.loadGif = false;
    }

    public BaseDataImageBrowerAdapter(BaseDataImageBrowerActivity activity,int placeholderRes,boolean loadOriginal,boolean loadGif) {
        this.activity = activity;
        this.images = this.activity.getImages();
        this.placeholderRes = placeholderRes;
        this.loadOriginal = loadOriginal;
        this.loadGif = loadGif;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // matches a page to its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageItem imageItem = images.get(position);
        View view = View.inflate(activity, R.layout.item_scale_image, null);
        final ScaleImageView tagImageView = ViewUtils.findViewById(view,R.id.image);
        ProgressBar progressBar = ViewUtils.findViewById(view,R.id.pb);
        tagImageView.setOnViewTapListener(new TapListener(this));
        container.addView(view);
        // Any exception while starting the load is dropped, and the page stays on its placeholder.
        try {
            loadImage(tagImageView,imageItem.getThumbImage(),imageItem.getBigImage(),progressBar);
        }catch (Exception e){

        }
        return view;
    }

    private void loadImage(final ScaleImageView imageView,String thumbUrl,String bigUrl,final ProgressBar progressBar){
        // The placeholder is set before any load; with no big URL, the page keeps only the
        // placeholder.
        imageView.setImageResource(placeholderRes);
        if(bigUrl == null) return;
        if(loadGif){
            if(ImageUtils.isGif(bigUrl)) loadGif(bigUrl, imageView,progressBar);
            else loadBitmap(bigUrl,imageView,progressBar);
        }else{
            loadBitmap(bigUrl,imageView,progressBar);
        }
    }

    private void loadGif(final String bigUrl, final ImageView imageView, final ProgressBar progressBar){
        // Glide requests start only from the main thread, and a call from another thread loads
        // nothing. SOURCE caches the original gif data on disk.
        if(Util.isOnMainThread()){
            Glide.with(activity).load(bigUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new GifLoadListener(this,progressBar))
                    .into(imageView);
        }
    }

    private void loadBitmap(final String bigUrl, final ScaleImageView imageView, final ProgressBar progressBar){
        if(Util.isOnMainThread()){
            Map<String,Integer> size;
            // Dimensions come from the file itself for a local path and otherwise from the URL via
            // getSizeFromName. Only a map with exactly two entries is used, read under the keys
            // width and height.
            if(PathUtils.isLocalPath(bigUrl)){
                size = ImageUtils.getImageSize(bigUrl);
            }else{
                size = ImageUtils.getSizeFromName(bigUrl);
            }
            int width = 0;
            int height = 0;
            if(size != null && size.size() == 2){
                width = size.get("width");
                height = size.get("height");
                // 尺寸过大时先下载文件再显示
                if(width > 4096 || height > 4096){
                    imageView.setMaxScale(10);
                    Glide.with(activity).load(bigUrl)
                            .downloadOnly(new ScaledImageFileTarget(this,progressBar,width,height,imageView));
                    return;
                }
            }
            Glide.with(activity).load(bigUrl)
                    .asBitmap()
                    .thumbnail(0.1f)
                    .into(new BitmapImageTarget(this,progressBar,imageView));
        }
    }

    final BitmapFactory.Options createOptions(int sampleSize){
        // Builds decode options for the given sample size, asking for a garbage collection first
        // and marking the bitmap purgeable.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = sampleSize;
        return options;
    }

    final int computeSampleSize(int width,int height){
        int sampleSize = 0;
        // Integer division by 4096 per side, taking the larger and never less than 1. For example,
        // 10000 x 5000 gives max(2, 1) = 2, and 3000 x 2000 gives 0, which is raised to 1.
        int contentWidth = width / 4096;
        int contentHeight = height / 4096;
        sampleSize = Math.max(contentWidth,contentHeight);
        if(sampleSize < 1) sampleSize = 1;
        LogUtils.log("debug","compressBitmap==" + sampleSize);
        return sampleSize;
    }
}
