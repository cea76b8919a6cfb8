/*
 * Converts dp to pixels with the display density.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * 功能:尺寸转换
 */
public class DensityUtils {

    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // With density 2.75, 10 dp gives 27.5 + 0.5 = 28 px after truncation.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
