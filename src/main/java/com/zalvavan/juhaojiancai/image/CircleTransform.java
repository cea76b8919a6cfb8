/*
 * Makes a round copy of an image for Glide. transform takes the shorter side as the diameter and
 * gets a square bitmap from Glide's pool, or makes a new one if the pool has none. It then paints
 * a circle filled from the source through a shader that is shifted so the source's centre square
 * lines up with the result. getId gives Glide one fixed key for every instance.
 */
package com.zalvavan.juhaojiancai.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transform that cuts the largest centred circle out of the bitmap.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The diameter is the shorter side, so a 300x200 source gives a 200x200 result; outWidth
        // and outHeight are ignored.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shader moves back by half the extra length on each axis, so the centred square
        // starts at the origin: for 300x200 the translate is (-50, 0).
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = size / 2f;
        // A circle centred at (r, r) with radius r touches all four edges of the size-by-size
        // bitmap.
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The key is the same for every instance because the transform takes no parameters that
        // change its output.
        return CircleTransform.class.getName();
    }
}
