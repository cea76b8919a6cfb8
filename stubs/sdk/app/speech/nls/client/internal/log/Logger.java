// Stand-in for the Alibaba NLS client's logger, renamed: writes to android.util.Log.
package app.speech.nls.client.internal.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "NlsClient";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
