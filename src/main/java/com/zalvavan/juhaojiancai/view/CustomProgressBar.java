/*
 * A TextView that paints a filled rounded bar under its own text, with the bar's length set by a
 * 0-100 progress that can jump or animate. setCurrentProgress changes progress and invalidates the
 * view, and onDraw turns progress into the bar's width.
 */
package com.zalvavan.juhaojiancai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

/**
 * Horizontal bar filled to a percentage, with its description written over it.
 */
public class CustomProgressBar extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private ValueAnimator animator;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills the bar to percent (0-100), moving there over duration milliseconds (0: at once).
     */
    public void setCurrentProgress(int percent, long duration) {
        // A running animation is cancelled first so that its updates do not overwrite the new
        // value.
        if (animator != null) {
            animator.cancel();
        }
        final int target = Math.max(0, Math.min(100, percent));
        if (duration <= 0) {
            progress = target;
            invalidate();
            return;
        }
        // The animation starts from the progress now shown, for example 30 to 80, not from 0.
        animator = ValueAnimator.ofInt(progress, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setProgressDesc(String desc) {
        setText(desc);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // A width of 300 and a progress of 24 give a 72 px bar; it is drawn before super.onDraw so
        // that the text lands on top of it.
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100f, getHeight(), radius, radius, paint);
        super.onDraw(canvas);
    }
}
