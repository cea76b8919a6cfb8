/*
 * Draws a wheel of equal pie slices, one for each name set with setStr, inside the largest centred
 * square, and writes each name in its slice. getCount exposes the slice count that LuckPanLayout
 * turns into a target angle.
 */
package com.zalvavan.juhaojiancai.view.turnstable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转盘：每个奖项占一个扇区，奖项 0 的扇区从正上方开始顺时针排列
 */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFFFFD54F, 0xFFFFF3E0};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] names = new String[0];

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setStr(String... names) {
        this.names = names;
        invalidate();
    }

    public int getCount() {
        return names.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (names.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // Canvas angles run clockwise from 3 o'clock, so -90 is straight up; with 4 names, the
        // slices start at -90, 0, 90 and 180.
        float sweep = 360f / names.length;
        for (int i = 0; i < names.length; i++) {
            // 第 i 个扇区从 -90 + i * sweep 度开始
            float start = -90 + i * sweep;
            // The two colours alternate by index, so with an odd count the last slice and slice 0
            // share a colour.
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.RED);
            float textWidth = paint.measureText(names[i]);
            // The name is centred horizontally on the slice's middle line, a third of the square's
            // size (two thirds of the radius) out from the centre; the y value is its baseline.
            canvas.drawText(names[i], oval.centerX() + (float) Math.cos(middle) * size / 3 - textWidth / 2,
                    oval.centerY() + (float) Math.sin(middle) * size / 3, paint);
        }
    }
}
