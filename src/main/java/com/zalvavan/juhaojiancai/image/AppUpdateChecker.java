package com.zalvavan.juhaojiancai.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches: the settings row that shows and clears the cache calls checkUpdate
 * after clearing the files, so the loaded images go too; clearMemory frees memory only.
 */
public class AppUpdateChecker {
    private static AppUpdateChecker instance;

    public static AppUpdateChecker getInstance() {
        // Lazy and unsynchronised; call it from the main thread.
        if (instance == null) {
            instance = new AppUpdateChecker();
        }
        return instance;
    }

    /**
     * Clears the memory cache and, on a background thread, the disk cache; call on the main thread.
     */
    public void checkUpdate(Context context) {
        // Memory goes first on the calling thread, since Glide requires clearMemory on the main
        // thread.
        clearMemory(context);
        new Thread(new DiskCacheClearer(this, context)).start();
    }

    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
