/*
 * Runnable that deletes the cache path on a worker thread, then posts what 0 to the manager's
 * handler so the result is shown on that handler's thread.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.os.Message;
import android.widget.TextView;

class ClearCacheTask implements Runnable {
    final CacheManager manager;
    final String path;
    final TextView view;
    final Context context;
    final boolean useView;

    ClearCacheTask(CacheManager manager, String path, TextView view, Context context, boolean useView) {
        this.manager = manager;
        this.path = path;
        this.view = view;
        this.context = context;
        this.useView = useView;
    }

    @Override
    public void run() {
        manager.deleteRecursively(path);
        view.setTag(context);
        Message msg = manager.handler.obtainMessage();
        msg.what = 0;
        // The type of obj decides which outcome ClearCacheHandler shows: a TextView gets updated
        // text, a Context gets a toast.
        if (useView) {
            msg.obj = view;
        } else {
            msg.obj = context;
        }
        manager.handler.sendMessage(msg);

    }
}
