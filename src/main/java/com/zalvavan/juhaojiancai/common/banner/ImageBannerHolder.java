/*
 * Banner page holder that inflates the shared integrated-item layout and loads each item's
 * thumbnail into it, using the user-avatar drawable as placeholder.
 */
package com.zalvavan.juhaojiancai.common.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.zalvavan.huahansoftcustomviewutils.adapter.holder.BannerHolder;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;

public class ImageBannerHolder implements BannerHolder<HHSmallBigImageImp> {

    /**
     * Holds the view from the most recent createView; updateUI writes into it, so createView must
     * run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_adapter_integrated_item, null);
        imageView = (ImageView) rootView.findViewById(R.id.iv_integrated_image);
        return rootView;
    }

    @Override
    public void updateUI(Context context, int position, HHSmallBigImageImp data) {
        // Only the thumbnail is loaded here; larger images are for the image browser.
        ImageLoader.getInstance().loadImage(context, R.drawable.icon_user_avatar, data.getThumbImage(), imageView);
    }
}
