/*
 * Static helpers with no shared state. They cover inserting text at the cursor, checking for an
 * app that handles a URI scheme, releasing image cache, naming new image files, limiting input
 * length and formatting durations as H:M:S text.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import com.albetia.hhbaseutils.PathUtils;
import com.zalvavan.juhaojiancai.image.AppUpdateChecker;
import com.zalvavan.juhaojiancai.constant.StoragePaths;

public class CommonUtils {


    /**
     * 在光标处插入文本
     */
    public static void insertText(final EditText editText, final SpannableString text) {
        // A negative selection (no cursor) is clamped to 0. A cursor at or past the end appends
        // the text instead of inserting it.
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable edit = editText.getEditableText();
        if (start < 0 || start >= edit.length()) {
            editText.append(text);
        } else {
            edit.insert(start, text);
        }
    }

    /**
     * 是否安装微信
     */
    public static boolean isWeixinInstalled(final Context context) {
        // Returns true when some installed activity resolves a VIEW intent for this scheme.
        Uri uri = Uri.parse("weixin://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 释放缓存并回收内存
     */
    public static void releaseImageCache(final Context context) {
        AppUpdateChecker.getInstance().clearMemory(context.getApplicationContext());
        System.gc();
    }

    public static String newImageFilePath() {
        // Creates the directory, then returns a name built from the millisecond timestamp. Two
        // calls in the same millisecond return the same path.
        PathUtils.createDirs(StoragePaths.IMAGE_DIR);
        return StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
    }


    public static boolean isAlipayInstalled(final Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 限制文本输入框的输入长度
     */
    public static void limitInputLength(final EditText editText, final int type, int length) {
        InputFilter filter = new LengthLimitFilter(length, editText, type);
        // setFilters replaces any filters already on the field with this single one.
        editText.setFilters(new InputFilter[]{filter});
    }

    public static String formatDuration(long caculateTime) {
        // For example, 3725 seconds splits into 1, 2 and 5, giving 01:02:05. Hours above 99 keep
        // all their digits, so 360000 gives 100:00:00.
        long hour = caculateTime / 3600;
        long minute = (caculateTime % 3600) / 60;
        long second = caculateTime % 60;
        String hourTxt = hour <= 9 ? "0" + hour : hour + "";
        String minuteTxt = minute <= 9 ? "0" + minute : minute + "";
        String secondTxt = second <= 9 ? "0" + second : second + "";
        return hourTxt + ":" + minuteTxt + ":" + secondTxt;
    }
}
