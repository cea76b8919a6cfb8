package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

/**
 * Computes the cache size on a background thread and shows it in a TextView. The number is also
 * left in the manager's cacheSize, where clearCache reads it.
 */
class CacheSizeTask extends AsyncTask<Void, Void, Long> {
    final CacheManager manager;
    final String path;
    final Context context;
    final TextView sizeView;

    CacheSizeTask(CacheManager manager, String path, Context context, TextView sizeView) {
        this.manager = manager;
        this.path = path;
        this.context = context;
        this.sizeView = sizeView;
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Integer division gives whole KB, so a cache under 1024 bytes shows as 0.00 KB.
        return manager.computeSize(path) / 1024L;
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        if (isCancelled()) {
            return;
        } else {
            manager.cacheSize = result;
            String showSize;
            // For example, 3072 KB becomes 3.00 with the MB unit, and cacheSize stays 3.0. A 512
            // KB cache shows as 512.00 with the KB unit.
            if (manager.cacheSize >= 1024) {
                manager.cacheSize /= 1024;
                showSize = String.format("%.2f", manager.cacheSize) + context.getString(R.string.unit_M);
            } else {
                showSize = String.format("%.2f", manager.cacheSize) + context.getString(R.string.unit_KB);
            }
            Log.i("cyb", "缓存大小 showSize==" + showSize);
            sizeView.setText(showSize);
        }
    }
}
