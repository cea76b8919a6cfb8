/*
 * Spins the first RotatePan found among its descendants with an ObjectAnimator on its rotation,
 * easing out, and calls the listener with the winning position once the spin ends. The end angle
 * comes from the pan's sector count and matches the layout RotatePan draws. When there is no pan
 * or no sector, the listener is told at once and nothing animates.
 */
package com.zalvavan.juhaojiancai.view.turnstable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * 转盘外框：转动其中的 RotatePan，停在中奖扇区对准正上方的指针，结束时通知监听器
 */
public class LuckPanLayout extends RelativeLayout {
    private AnimationEndListener animationEndListener;

    public interface AnimationEndListener {
        void onSpinRequest(int position);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * @param position 中奖扇区
     * @param duration 转动时长（毫秒）
     */
    public void startRotate(final int position, int duration) {
        RotatePan pan = findPan(this);
        int count = pan == null ? 0 : pan.getCount();
        if (count == 0) {
            notifyEnd(position);
            return;
        }
        // With 8 sectors, sweep is 45; for position 2 the target is 2160 - 112.5 = 2047.5, which
        // is 247.5 past six turns, and that carries the sector's middle from 22.5 degrees to 270,
        // straight up.
        float sweep = 360f / count;
        // 转 6 圈后让扇区中线回到正上方
        float target = 360 * 6 - (position * sweep + sweep / 2);
        // Cutting the old angle back into one turn lets each spin still cover about six turns;
        // otherwise a second spin to the same position would start at its target and not move.
        pan.setRotation(pan.getRotation() % 360);
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", pan.getRotation(), target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyEnd(position);
            }
        });
        animator.start();
    }

    private void notifyEnd(int position) {
        if (animationEndListener != null) {
            animationEndListener.onSpinRequest(position);
        }
    }

    /**
     * Searches depth-first and returns the first match in child order, or null.
     */
    private static RotatePan findPan(View view) {
        if (view instanceof RotatePan) {
            return (RotatePan) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RotatePan pan = findPan(group.getChildAt(i));
                if (pan != null) {
                    return pan;
                }
            }
        }
        return null;
    }
}
