/*
 * Runnable that downloads an image URL into a new image file path and reports the outcome to the
 * activity's handler.
 */
package com.zalvavan.modules.smack.brower;

import android.os.Message;

import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.FileDownloader;
import com.zalvavan.juhaojiancai.common.CommonUtils;

class SaveImageTask implements Runnable {
    final ImageBrowerDataActivity activity;
    final String url;

    SaveImageTask(ImageBrowerDataActivity imageBrowerDataActivity, String str) {
        activity = imageBrowerDataActivity;
        url = str;
    }

    @Override
    public void run() {
        String path = CommonUtils.newImageFilePath();
        boolean result = FileDownloader.download(url, path);
        Message msg = activity.getNewHandlerMessage();
        // The message text is a string resource followed by the target path, and it is sent on
        // both success and failure.
        String str = activity.getString(2131755215) + path;
        if (result) {
            msg.what = 2;
            // Only a successful download is passed to the media scanner.
            AndroidUtils.notifyMediaScanner(activity, path);
        } else {
            msg.what = 3;
        }
        msg.obj = str;
        activity.sendHandlerMessage(msg);
    }
}
