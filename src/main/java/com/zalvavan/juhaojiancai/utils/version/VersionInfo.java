/*
 * Reads the installed app's versionName through the PackageManager, with a single shared instance
 * that holds no state.
 */
package com.zalvavan.juhaojiancai.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本机安装的版本信息
 */
public class VersionInfo {

    /**
     * The instance is created when the class loads and has no fields, so all callers can share it.
     */
    private static final VersionInfo INSTANCE = new VersionInfo();

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The installed versionName of this app, "" when unknown.
     */
    public String getVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package data; versionName can be null when the manifest
            // does not set it.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, but the checked exception still has to
            // be handled, and it gives the same "" as a missing name.
            return "";
        }
    }
}
