/*
 * Two text helpers: parsing a date against a caller-supplied SimpleDateFormat pattern in the
 * device's default locale, and checking text against the platform's web-address pattern.
 */
package com.albetia.hhbaseutils;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能:日期格式
 */
public class DateUtils {

    /**
     * null when the text is empty or not in the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and may ignore text left after the pattern is
            // satisfied.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isUrl(String text) {
        // matches() requires the whole text to be an address.
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text).matches();
    }
}
