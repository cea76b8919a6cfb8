// Stand-in for update-app's UpdateAppManager (obfuscated name kept): the update dialog, the APK download and install.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class f_2 {
    private final Activity activity;
    private final c_2 httpManager;
    private final String updateUrl;
    private final int themeColor;
    private final boolean hideDialogOnDownloading;
    private final com.vector.update_app.b.a_2 exceptionHandler;

    private f_2(a_2 b) {
        activity = b.activity;
        httpManager = b.httpManager;
        updateUrl = b.updateUrl;
        themeColor = b.themeColor;
        hideDialogOnDownloading = b.hideDialogOnDownloading;
        exceptionHandler = b.exceptionHandler;
    }

    /**
     * Takes an update check's answer, here handed in as the bean (json unused then): a new version goes to
     * the callback's hasNewApp, which shows the dialog; else noNewApp. Runs on the activity's UI thread.
     */
    public void a(String json, g_2 callback, d_2 bean) {
        activity.runOnUiThread(() -> {
            if (bean != null && bean.hasUpdate()) {
                callback.hasNewApp(bean, this);
            } else {
                callback.noNewApp(json);
            }
        });
    }

    /**
     * A plain AlertDialog stands in here for the library's own update dialog fragment, so its
     * layout and theming are not the library's.
     */
    void showDialog(d_2 bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("升级", (d, w) -> download(bean));
        if (!bean.isConstraint()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }

    private void download(d_2 bean) {
        if (bean.isOnlyWifi() && !onWifi()) {
            Toast.makeText(activity, "请连接WiFi后升级", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = bean.getApkFileUrl() != null ? bean.getApkFileUrl() : updateUrl;
        String name = Uri.parse(url).getLastPathSegment();
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The download runs through the app's HTTP manager from this screen, whereas the library
        // hands the APK download to its own download service.
        httpManager.download(url, new File(dir, "update").getPath(), name != null ? name : "update.apk",
                new c_2.b_2() {
                    ProgressDialog progress;

                    @Override
                    public void a() {
                        if (!hideDialogOnDownloading) {
                            progress = new ProgressDialog(activity);
                            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progress.setMax(100);
                            progress.setCancelable(!bean.isConstraint());
                            progress.setMessage("正在下载");
                            progress.show();
                        }
                    }

                    @Override
                    public void a(float fraction, long total) {
                        if (progress != null) {
                            progress.setProgress(Math.round(fraction * 100));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismiss();
                        Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                        report(new IOException(error));
                    }

                    @Override
                    public void a(File file) {
                        dismiss();
                        install(file);
                    }

                    private void dismiss() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }
                });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            report(e);
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /** UpdateAppManager.Builder */
    public static class a_2 {
        Activity activity;
        c_2 httpManager;
        String updateUrl;
        int themeColor;
        boolean hideDialogOnDownloading;
        com.vector.update_app.b.a_2 exceptionHandler;

        public a_2() {
        }

        /** setActivity */
        public a_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** setHttpManager */
        public a_2 a(c_2 httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** setUpdateUrl: here the APK's address, used when the bean names none. */
        public a_2 c(String url) {
            updateUrl = url;
            return this;
        }

        /** setThemeColor */
        public a_2 a(int color) {
            themeColor = color;
            return this;
        }

        /** hideDialogOnDownloading: no progress dialog while the APK downloads. */
        public a_2 b() {
            hideDialogOnDownloading = true;
            return this;
        }

        /** handleException */
        public a_2 a(com.vector.update_app.b.a_2 handler) {
            exceptionHandler = handler;
            return this;
        }

        /** setPost: how the library's own update check would ask; the app hands the answer in (f_2.a), so none is made. */
        public a_2 b(boolean post) {
            return this;
        }

        /** setIgnoreDefParams: the default parameters of that same update check, which is never made. */
        public a_2 a(boolean ignoreDefParams) {
            return this;
        }

        /** build: the activity, HTTP manager and update URL are required. */
        public f_2 a() {
            if (activity == null || httpManager == null || updateUrl == null || updateUrl.isEmpty()) {
                throw new NullPointerException("必要参数不能为空");
            }
            return new f_2(this);
        }
    }
}
