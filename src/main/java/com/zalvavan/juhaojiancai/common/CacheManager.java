/*
 * Measures and clears an on-disk cache directory and shows the result in a TextView. loadCacheSize
 * runs a CacheSizeTask, which sums file sizes off the main thread and stores the result in
 * cacheSize. clearCache checks that value, shows a wait dialog and starts a ClearCacheTask thread.
 * That thread deletes the files and posts to ClearCacheHandler, which dismisses the dialog and, on
 * the view path, sets cacheSize back to zero. Callers share one instance through getInstance.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

import java.io.File;

public class CacheManager {

    private static CacheManager mThis;
    Dialog progressDialog;
    private AsyncTask<Void, Void, Long> sizeTask;
    private final int cacheMode = 0;

    /**
     * Holds KB, or MB once CacheSizeTask has divided it again. When it is zero and useView is
     * true, clearCache skips the clear.
     */
    float cacheSize = 0;
    Handler handler;

    public CacheManager() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the first
        // getInstance call must come from a thread with a Looper, normally the main thread.
        handler = new ClearCacheHandler(this);
    }

    /**
     * 获取缓存大小
     */
    final long computeSize(String cacheDir) {
        // Returns the total file length in bytes, recursing into each directory. A path that does
        // not exist counts as 0.
        File file = new File(cacheDir);
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] tempList = file.listFiles();
                for (int i = 0; i < tempList.length; i++) {
                    size = size + computeSize(tempList[i].getAbsolutePath());
                }
            } else {
                size = size + file.length();
            }
        }
        return size;

    }


    public static CacheManager getInstance() {
        if (mThis == null) {
            mThis = new CacheManager();
        }
        return mThis;
    }

    public void loadCacheSize(final String cacheDir, final TextView sizeView, final Context context) {
        Log.i("cyb", "缓存getCacheSize==");
        sizeTask = new CacheSizeTask(this, cacheDir, context, sizeView);
        sizeTask.execute();
    }


    public void clearCache(final String cacheDir, final TextView view, final Context context, boolean useView) {

        // cacheSize is also 0 before any size has been loaded.
        if (cacheSize == 0 && useView) {
            // 显示缓存大小为0，不执行清理缓存操作
            TipManager.getInstance().showToast(context, R.string.cache_clear);
            return;
        }

        TipManager.getInstance().showDialog(context, R.string.clear_wait);
        Thread thread = new Thread(new ClearCacheTask(this, cacheDir, view, context, useView));
        thread.start();
    }

    /**
     * 递归删除文件
     */
    final void deleteRecursively(String spath) {

        File file = new File(spath);
        if (file.exists()) {
            // Files are deleted first and each directory only after its children, because
            // File.delete does not remove a non-empty directory.
            if (file.isFile())
                file.delete();
            else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File child : files)
                    deleteRecursively(child.getAbsolutePath());
                file.delete();
            }
        }
    }

}
