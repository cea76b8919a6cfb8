/*
 * Static helpers for Android apps. They look up resource ids by name, show, hide or toggle the
 * soft keyboard through InputMethodManager, and report heap figures from Runtime and the external
 * storage state. They check whether the app is in the foreground and find the current process name
 * through ActivityManager, list device images from MediaStore, and launch camera and crop
 * activities for a result. The methods share no state, and each call reads the system service or
 * runtime again. Camera and crop results come back to the caller's onActivityResult under the
 * fixed request codes 1000 and 1002.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.albetia.hhbaseutils.model.HHSystemPhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:系统工具类
 */
public class AndroidUtils {
    /**
     * Builds a fully qualified name of the form "package:folder/name", for example
     * "com.app:drawable/icon", so getIdentifier needs no separate type or package argument.
     * getIdentifier returns 0 when no resource matches.
     */
    public static int getResourceId(Context context, String name, String folderName) {
        return context.getResources().getIdentifier(context.getPackageName() + ":" + folderName + "/" + name, null, null);
    }


    /**
     * 弹出输入法窗口
     */
    public static void showSoftInput2(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * 获取虚拟机可用内存（单位：byte）
     *
     * @return
     */
    public static long getAvailableMemory() {
        // Computes the heap that can still be obtained: the part of the maximum heap not yet
        // reserved, plus the free space inside the reserved part. Example: max 256 MB, total 64 MB
        // and free 16 MB give 256 - 64 + 16 = 208 MB.
        return getMaxMemory() - getTotalMemory() + getFreeMemory();
    }

    /**
     * 隐藏或显示虚拟键盘
     *
     * @param context
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles only while the input method is active. HIDE_NOT_ALWAYS keeps a keyboard that was
        // forced open with SHOW_FORCED from being hidden by this toggle.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否挂载了SD卡
     *
     * @return 若挂载则为true
     */
    public static boolean isExternalStorageMounted() {
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏输入法窗口
     *
     * @param context
     * @param view
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must be attached to a window
        // for the call to take effect.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = true;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, getRunningTasks no longer reports other apps' tasks, so the code scans the
        // running processes instead.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = mActivityManager.getRunningAppProcesses();
            if (runningProcesses == null) {
                // A null process list is reported as foreground (false), not as background.
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // The app counts as foreground when any IMPORTANCE_FOREGROUND process lists this
                // package. The loops do not stop at the first match, but the result is the same.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // On older APIs only the single top task is fetched, and its top activity's package is
            // compared with this app's package.
            List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * 通知媒体库更新
     *
     * @param activity
     * @param filePath
     */
    public static void notifyMediaScanner(Activity activity, String filePath) {
        // A null or empty path sends no broadcast.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // The media scanner broadcast only handles a file: Uri, and this action is exempt
            // from the file: Uri check on API 24 (N) and later, so a file: Uri is used on all
            // versions.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * 打开相机
     *
     * @param activity
     * @param fileName
     */
    public static void openCamera(Activity activity, String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!TextUtils.isEmpty(fileName)) {

            File file = new File(fileName);
            Uri uri = null;
            // From Android N, a file: Uri handed to another app throws FileUriExposedException, so
            // a content: Uri is used instead. It comes from the FileProvider with authority
            // "<package>.FileProvider", and that authority must match a provider declared in the
            // manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Without a fileName no EXTRA_OUTPUT is set, and the camera app decides how the
            // picture is returned.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 获取虚拟机分配到的内存总大小（单位：byte）
     *
     * @return
     */
    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * 获取手机中所有的图片列表
     *
     * @param context
     * @return
     */
    public static List<HHSystemPhotoModel> getSystemPhotos(Context context) {
        // Only these six columns are read. DATA holds the file path that decides whether a row is
        // kept.
        String[] projection = {
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED
                , MediaStore.Images.Media.DATA};
        // Sorting DATE_ADDED descending puts the newest images first in the returned list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        List<HHSystemPhotoModel> list = new ArrayList<HHSystemPhotoModel>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                HHSystemPhotoModel model = new HHSystemPhotoModel();
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows whose path fails PathUtils.isValidPath are skipped, so the list can be
                // shorter than the cursor's row count.
                if (PathUtils.isValidPath(filePath)) {
                    model.setAddDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)));
                    model.setDirName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                    model.setDisplayName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
                    model.setFilePath(filePath);
                    model.setOrientation(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)));
                    model.setSize(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)));
                    list.add(model);
                }
            }
        }
        cursor.close();
        return list;
    }

    public static void cropImage(Activity activity, Uri uri, String savePath, int size, int width, int height) {
        // Sends the generic crop action for the source image and asks for a square 1:1 crop scaled
        // to 320 by 320.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        // With no save path, the cropped bitmap comes back inline in the result intent. Otherwise
        // it is written to savePath through a file: Uri and is not returned inline.
        if (TextUtils.isEmpty(savePath)) {
            intent.putExtra("return-data", true);
        } else {
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
        }
        // Request code 1002 identifies the crop result in onActivityResult.
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * 获取虚拟机剩余可用内存（单位：byte）
     *
     * @return
     */
    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * 获取虚拟机最大可用内存（单位：byte）
     *
     * @return
     */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * 通过上下文对象获取当前进程名称
     *
     * @param context
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context context) {
        // Any exception from the service lookup is printed and null is returned, the same result
        // as when no process matches.
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = manager
                    .getRunningAppProcesses();
            if (processList == null) {
                return null;
            }

            for (ActivityManager.RunningAppProcessInfo process : processList) {
                // Picks the entry whose pid equals this process's pid. An entry with a null name
                // is passed over and the loop goes on.
                if (process.pid == android.os.Process.myPid()) {
                    if (process.processName != null) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
