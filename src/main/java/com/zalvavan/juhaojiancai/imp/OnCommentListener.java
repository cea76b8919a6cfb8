/*
 * Callbacks for a comment form: image grid taps, image removal by position, score changes and text
 * changes.
 */
package com.zalvavan.juhaojiancai.imp;

import android.view.View;

/**
 * 点击监听
 */
public interface OnCommentListener {
    /**
     * 图片Item点击
     */
    public void onGridItemClick(int position, View view);

    public void onItemDelClick(int position);

    public void setScore(String score);

    public void explain(String explain);
}
