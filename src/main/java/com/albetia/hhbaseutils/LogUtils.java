/*
 * Wraps android.util.Log: plain messages at debug level, messages with a throwable at error level.
 */
package com.albetia.hhbaseutils;

import android.util.Log;

/**
 * 功能:日志
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", which Log would otherwise
        // reject.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
