/*
 * Banner page holder for plain image URLs. It inflates the shared integrated-item layout and loads
 * each URL with the placeholder given at construction, drawn rounded when the ROUND shape was
 * chosen and plain otherwise.
 */
package com.zalvavan.juhaojiancai.common.banner;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalvavan.huahansoftcustomviewutils.adapter.holder.BannerHolder;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.image.ImageLoader;

public class StringBannerHolder implements BannerHolder<String> {

    private ImageView imageView;
    /**
     * Chosen at construction and fixed for every page this holder renders.
     */
    private ImageLoader.ImageShape style;
    private @DrawableRes
    int placeholderRes;

    public StringBannerHolder(ImageLoader.ImageShape style, @DrawableRes int placeholderRes) {
        this.style = style;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_adapter_integrated_item, null);
        // The cast relies on the layout's iv_integrated_image being an ImageView.
        imageView = (ImageView) rootView.findViewById(R.id.iv_integrated_image);
        return rootView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        // Only ROUND selects the rounded loader; every other shape value, and null, falls back to
        // loadImage.
        if (style == ImageLoader.ImageShape.ROUND) {
            ImageLoader.getInstance().loadRoundImage(context, placeholderRes, data, imageView);
        } else {
            ImageLoader.getInstance().loadImage(context, placeholderRes, data, imageView);
        }
    }
}
