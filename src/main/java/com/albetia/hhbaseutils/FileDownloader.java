package com.albetia.hhbaseutils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能:下载文件
 */
public class FileDownloader {

    /**
     * Downloads url into savePath (its folder is made when missing); blocking, so off the main
     * thread. False when the server doesn't answer 200 or the file can't be written.
     */
    public static boolean download(String url, String savePath) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // The request is actually made by getResponseCode; every answer but 200, redirect
                // statuses included, gives false.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                File parent = new File(savePath).getParentFile();
                if (parent != null) {
                    // The result of mkdirs is ignored; a folder that can't be made shows up as a
                    // failed write.
                    parent.mkdirs();
                }
                // The content length is -1 when the server sends none.
                IoUtils.saveStream(connection.getInputStream(), savePath, connection.getContentLength(), null);
                // Success is judged only by the file existing afterwards.
                return new File(savePath).exists();
            } finally {
                // Runs on every path, the early non-200 return included.
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtils.log("FileDownloader", url, e);
            return false;
        }
    }
}
