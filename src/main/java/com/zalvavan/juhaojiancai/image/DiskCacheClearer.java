/*
 * Runnable that clears Glide's disk cache for the given context. Glide requires clearDiskCache to
 * run off the main thread, so this must be executed on a worker thread.
 */
package com.zalvavan.juhaojiancai.image;

import android.content.Context;

import com.bumptech.glide.Glide;

class DiskCacheClearer implements Runnable {
    final AppUpdateChecker owner;
    final Context context;

    DiskCacheClearer(AppUpdateChecker appUpdateChecker, Context context) {
        owner = appUpdateChecker;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
