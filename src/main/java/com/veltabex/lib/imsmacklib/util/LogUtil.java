/*
 * Level-gated wrappers over android.util.Log.
 */
package com.veltabex.lib.imsmacklib.util;

import android.util.Log;

public class LogUtil {
    /**
     * Higher levels log more: info needs above 0, warn above 1 and error above 2. At 3 all three
     * log, and at 2 only errors are silenced.
     */
    private static int logLevel = 3;

    public static void logError(String tag, String msg) {
        if (logLevel > 2) {
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logLevel > 0) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (logLevel > 1) {
            Log.w(tag, msg);
        }
    }
}
