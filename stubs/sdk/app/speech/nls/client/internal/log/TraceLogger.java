// Stand-in for the Alibaba NLS client's trace logger, renamed: writes to android.util.Log.
package app.speech.nls.client.internal.log;

import android.util.Log;

public final class TraceLogger {
    private TraceLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
