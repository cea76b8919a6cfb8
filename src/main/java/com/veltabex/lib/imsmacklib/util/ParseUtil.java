/*
 * Parsing helpers that return a caller-supplied default for null or empty input.
 */
package com.veltabex.lib.imsmacklib.util;

import android.text.TextUtils;

public class ParseUtil {

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Any parse failure, such as "12a" or a number outside long range, ends at the
        // defaultValue return below.
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            // A parse failure returns -100 rather than defaultValue: parseInt("abc", 5) gives
            // -100, while parseInt("", 5) gives 5.
            return -100;
        }
    }
}
