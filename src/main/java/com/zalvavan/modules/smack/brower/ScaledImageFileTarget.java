/*
 * Glide target that receives the downloaded image file and decodes it with a sample size the
 * adapter computes from the page index and size hint. It then rescales the bitmap so its longer
 * side is 4096 pixels before showing it.
 */
package com.zalvavan.modules.smack.brower;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.albetia.utils.view.scaleimage.ScaleImageView;

import java.io.File;

class ScaledImageFileTarget extends SimpleTarget<File>{
    final BaseDataImageBrowerAdapter adapter;
    final ProgressBar progressBar;
    final int index;
    final int sizeHint;
    final ScaleImageView imageView;

    ScaledImageFileTarget(BaseDataImageBrowerAdapter baseDataImageBrowerAdapter, ProgressBar progressBar, int i, int i2, ScaleImageView scaleImageView) {
        adapter = baseDataImageBrowerAdapter;
        this.progressBar = progressBar;
        index = i;
        sizeHint = i2;
        imageView = scaleImageView;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
        progressBar.setVisibility(View.GONE);
        String filePath = file.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, adapter.createOptions(adapter.computeSampleSize(index, sizeHint)));
        // A failed decode returns null, so the view keeps its old content while the progress bar
        // is already hidden.
        if (bitmap!=null){
            // Each scale divides 4096 by one side, and taking the smaller puts the longer side on
            // 4096. For example, 1024x2048 gives scaleW 4 and scaleH 2, so the result is
            // 2048x4096; an 8192x4096 image gets 0.5 and becomes 4096x2048.
            float maxScale=4.0f*1024;
            float scaleW = maxScale / bitmap.getWidth() * 1.0f;
            float scaleH = maxScale / bitmap.getHeight() * 1.0f;
            float realScale = Math.min(scaleW, scaleH);

            Matrix matrix = new Matrix();
            matrix.postScale(realScale,realScale);
            Bitmap resizeImage=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (resizeImage!=null){
                imageView.setImageBitmap(resizeImage);
            }
        }
    }

}
