/*
 * Builds the database file path in a DatabaseCache folder under the app's data directory, named by
 * userName or "user" when empty; e.g. "abc" gives dataDir/DatabaseCache/abc.
 */
package com.veltabex.lib.imsmacklib.database2;

import android.content.Context;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.LogUtil;

public class DatabasePaths {

    public static String getDatabasePath(Context context, String userName) {
        LogUtil.logInfo("xiao","getDatabasePath==" + userName);
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        String position = userName;
        if (TextUtils.isEmpty(position)) {
            position = "user";
        }

        return context.getApplicationInfo().dataDir + "/DatabaseCache/" + ((position));
    }
}
