/*
 * Opens the image browser on a banner tap, starting at the tapped position within the image list
 * given at construction.
 */
package com.zalvavan.juhaojiancai.common.banner;

import android.content.Context;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.zalvavan.huahansoftcustomviewutils.banner.view.BannerView;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.ArrayList;

public class ImageBannerClickListener implements BannerView.OnBannerClickListener {

    private Context context;
    private ArrayList<? extends HHSmallBigImageImp> images;

    /**
     * The list is stored, not copied, so later changes by the caller show up in the browser.
     */
    public ImageBannerClickListener(Context context, ArrayList<? extends HHSmallBigImageImp> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void onBannerClick(View v, int position) {
        //图片浏览
        ImageLoader.getInstance().openImageBrowser(context, images, position);
    }
}
