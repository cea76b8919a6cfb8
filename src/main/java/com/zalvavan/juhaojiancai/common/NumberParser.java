/*
 * Formats doubles to a fixed number of decimals and parses strings to numbers, returning defValue
 * for null or empty input and -100 when parsing fails.
 */
package com.zalvavan.juhaojiancai.common;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberParser {

    /**
     * The pattern starts as "0.0" and gains len - 1 zeros, so len 3 gives "0.000" and 3.14159
     * becomes "3.142"; len 0 or below still yields one decimal place.
     */
    public static String formatDecimal(double num, int len) {
        String pt = "0.0";
        for (int i = 1; i < len; i++) {
            pt += "0";
        }
        DecimalFormat df = new DecimalFormat(pt);
        return df.format(num);
    }


    /**
     * Note the two fallbacks: "" or null returns defValue, while unparseable text such as "12a"
     * returns -100 regardless of defValue.
     */
    public static int parseInt(String intStr, int defValue) {
        if (TextUtils.isEmpty(intStr)) return defValue;
        try {
            return Integer.valueOf(intStr);
        } catch (Exception e) {
            return -100;
        }
    }

    public static float parseFloat(String intStr, float defValue) {
        if (TextUtils.isEmpty(intStr)) return defValue;
        try {
            return Float.valueOf(intStr);
        } catch (Exception e) {
            return -100;
        }
    }

    public static double parseDouble(String intStr, double defValue) {
        if (TextUtils.isEmpty(intStr)) return defValue;
        try {
            return Double.valueOf(intStr);
        } catch (Exception e) {
            return -100;
        }
    }
}
