/*
 * Glide bitmap transformation that rounds the corners of a bitmap, with the radius given in dp.
 * The radius is converted to pixels with the system display density. transform draws the source
 * through a shader onto a same-sized bitmap shaped as a rounded rectangle, and getId folds the
 * rounded radius into the cache key.
 */
package com.zalvavan.juhaojiancai.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * Static, so every instance shares the value set by the most recently constructed one, and
     * getId reports that value.
     */
    private static float radius;

    public RoundedCornerTransform(Context context) {
        // The default radius is 4 dp, e.g. 12 px at density 3.
        this(context, 4);
    }


    public RoundedCornerTransform(Context context, int DP){
        super(context);
        //获取手机像素密度（密度如果是160就是1:1，480的话就是3:1.）
        float density = Resources.getSystem().getDisplayMetrics().density;
        //使用DP*像素密度得到实际圆角大小
        radius = DP * density;
    }

    //通过这个方法拿到最终的bitmap，对bitmap进行操作，返回RoundBitmap
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        //转换为圆角，原始图形
        return roundBitmap(pool, toTransform);
    }

    /**
     * E.g. a radius of 12 px gives the class name followed by 12.
     */
    @Override
    public String getId() {
        //类名加圆角半径作为缓存标识
        return RoundedCornerTransform.class.getName() + Math.round(radius);
    }


    /**
     * Null input returns null; otherwise the output matches the source size, and outWidth and
     * outHeight play no part.
     */
    private static Bitmap roundBitmap(BitmapPool pool, Bitmap source){
        if (source == null)
            return null;
        // A pooled bitmap of the right size is reused when available; otherwise a new one is made.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        //利用结果bitmap创建画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP never shows, since the drawn rectangle exactly covers the source bounds.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF,radius, radius, paint);
        return result;
    }
}
