/*
 * Reads this app's own versionCode from the PackageManager, using the context's package name; a
 * failed package lookup gives 0 instead of an exception.
 */
package com.albetia.hhbaseutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 功能:应用信息
 */
public class AppUtils {

    /**
     * The installed versionCode of this app, 0 when unknown.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
