package com.albetia.hhbaseutils.imp;

/**
 * Download progress: percent of the whole and bytes so far.
 */
public interface DownLoadListener {
    /**
     * downloadedBytes is an int, so it cannot count past 2147483647.
     */
    void onSizeChangedListener(int progressPercent, int downloadedBytes);
}
