/*
 * Glide target that receives a decoded Bitmap for one image page, hides that page's progress bar
 * and shows the bitmap in its ScaleImageView.
 */
package com.zalvavan.modules.smack.brower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.albetia.utils.view.scaleimage.ScaleImageView;

class BitmapImageTarget extends SimpleTarget<Bitmap>{
    final BaseDataImageBrowerAdapter adapter;
    final ProgressBar progressBar;
    final ScaleImageView imageView;

    BitmapImageTarget(BaseDataImageBrowerAdapter baseDataImageBrowerAdapter, ProgressBar progressBar, ScaleImageView scaleImageView) {
        adapter = baseDataImageBrowerAdapter;
        this.progressBar = progressBar;
        imageView = scaleImageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // The progress bar is hidden before the null check, so a null bitmap still ends the
        // loading indicator and leaves the image view unchanged.
        progressBar.setVisibility(View.GONE);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
