/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog that
 * downloads through VersionHttpClient. checkUpdate requests version data on a new thread and
 * compares the server's version_num with the installed version code. It then switches back to the
 * activity's UI thread for the dialog or a toast. showWait decides whether a loading dialog is
 * shown and later dismissed.
 */
package com.zalvavan.juhaojiancai.utils.version;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.albetia.hhbaseutils.AppUtils;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.NumberParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新
 */
public class VersionChecker {

    private static VersionChecker instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    public void checkUpdate(Context context, Activity activity, boolean showWait) {
        if (showWait) {
            TipManager.getInstance().showDialog(context, R.string.user_loading, false);
        }
        new Thread(() -> {
            // 获取最新版本信息
            Map<String, String> map = new HashMap<>();
            map.put("category", "1");
            String queryUrl = "app.system/checksoftversion";
            String result = ApiClient.request(queryUrl, map);
            // Only response code 100 counts as a successful check. Any other code shows
            // check_version_failed, and only when showWait is set.
            if (ResponseCodeParser.getResponseCode(result) == 100) {
                VersionModel model = JsonParseUtils.parseModel("code", "result", VersionModel.class, result, true);
                // 获取本地的版本号
                int versionCode = AppUtils.getVersionCode(context);
                // A missing or non-numeric version_num parses to 0, which is not greater than a
                // positive local code, so it is treated as no update. For example, server "13"
                // against local 12 triggers the dialog, while "12" does not.
                int online = NumberParser.parseInt(model.getVersion_num(), 0);
                if (online > versionCode) {
                    // 有更新
                    com.vector.update_app.d_2 info = new com.vector.update_app.d_2();
                    info.setApkFileUrl(model.getItunes_url());
                    // The update is forced only when is_must_update is exactly "1"; the APK URL
                    // comes from itunes_url.
                    info.setConstraint("1".equals(model.getIs_must_update()));
                    info.setOnlyWifi(false);
                    info.setUpdate("Yes");
                    info.setNewVersion(model.getVersion_name());
                    info.setUpdateLog(model.getUpdate_content());
                    activity.runOnUiThread(() -> {
                        if (showWait) {
                            TipManager.getInstance().dismissDialog();
                        }
                        showUpdateDialog(context, activity, info);
                    });
                } else {
                    // Without showWait, a check that finds no update stays silent.
                    if (showWait) {
                        activity.runOnUiThread(() -> {
                            TipManager.getInstance().dismissDialog();
                            TipManager.getInstance().showToast(context, R.string.user_no_update);
                        });
                    }
                }
            } else {
                if (showWait) {
                    activity.runOnUiThread(() -> {
                        TipManager.getInstance().dismissDialog();
                        TipManager.getInstance().showToast(context, R.string.check_version_failed);
                    });
                }
            }
        }).start();
    }

    /**
     * Configures the update dialog builder with the activity, the APK URL from info, the
     * bg_new_base color, a VersionExceptionHandler and a new VersionHttpClient, then passes info
     * in its final call.
     */
    public void showUpdateDialog(Context context, Activity activity, com.vector.update_app.d_2 info) {
        com.vector.update_app.f_2.a_2 builder = new com.vector.update_app.f_2.a_2();
        builder.a(activity);
        builder.b();
        builder.b(false);
        builder.b();
        builder.a(new VersionExceptionHandler(this));
        builder.c(info.getApkFileUrl());
        builder.a(true);
        builder.a(ContextCompat.getColor(context, R.color.bg_new_base));
        builder.a(new VersionHttpClient());
        builder.a().a("", new com.vector.update_app.g_2(), info);
    }
}
