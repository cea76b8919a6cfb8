package com.zalvavan.juhaojiancai.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version's name, as the about page shows it.
 */
public class VersionInfo {

    private static VersionInfo instance;

    public static VersionInfo getInstance() {
        if (instance == null) {
            instance = new VersionInfo();
        }
        return instance;
    }

    /** "" when unknown. */
    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
