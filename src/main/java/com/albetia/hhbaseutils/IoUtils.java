/*
 * Stream and bitmap helpers. One copies an InputStream to a file with optional percentage
 * callbacks, and another reads a stream into a String. Two more encode a Bitmap to PNG bytes or to
 * bytes shrunk toward a size limit. The stream methods read through a 1 KB buffer and close the
 * input stream they are given once it is fully read.
 */
package com.albetia.hhbaseutils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.albetia.hhbaseutils.imp.DownLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 功能:关于IO流的使用
 */
public class IoUtils {

    public static void saveStream(InputStream inputStream, String filePath, int sourceSize, DownLoadListener listener) throws Exception {
        // Returns without creating the file when the stream is null or the path is empty.
        if (inputStream == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        File targetFile = new File(filePath);
        FileOutputStream fos = new FileOutputStream(targetFile);
        byte[] buffer = new byte[1024];
        int readLength;
        int totalProgress = 0;
        int oldProgress;
        while ((readLength = inputStream.read(buffer)) != -1) {
            fos.write(buffer, 0, readLength);
            // Progress is reported only when there is a listener and a positive sourceSize, which
            // also avoids dividing by zero. Example: after 524288 of 2097152 bytes, the percentage
            // is 524288 / 2097152 * 100 = 25, passed along with the running total.
            if (listener != null && sourceSize > 0) {
                totalProgress += readLength;
                oldProgress = (int) ((float) totalProgress / sourceSize * 100);
                listener.onSizeChangedListener(oldProgress, totalProgress);
            }
        }
        fos.flush();
        fos.close();
        inputStream.close();
    }

    /**
     * Returns null for a null stream. Otherwise it reads to the end, closes the stream, and
     * decodes the bytes with the platform default charset.
     */
    public static String readStreamAsString(InputStream in) throws IOException {
        if (in != null) {
            ByteArrayOutputStream baos = null;
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            in.close();
            byte[] result = baos.toByteArray();
            return new String(result);
        } else {
            return null;
        }
    }

    /**
     * Create bitmap to png format bytes
     *
     * @param bitmap     Bitmap
     * @param isRecycled Should recycle bitmap
     * @return bytes of png format
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycled) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect here. The bitmap is recycled only after
        // compress has written its bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (isRecycled) {
            bitmap.recycle();
        }
        byte[] result = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] compressToLimit(Bitmap bmp, int fileSize) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first attempt is PNG. Each retry switches to JPEG and lowers quality by 10. Trace:
        // JPEG at 100, 90 and so on down to 20; after the pass at 20, options becomes 10 and the
        // loop stops, so the result may still be larger than fileSize.
        bmp.compress(Bitmap.CompressFormat.PNG, options, baos);
        while ( baos.toByteArray().length > fileSize && options != 10 ) {    // 循环判断压缩后图片是否大于fileSize,大于继续压缩
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

}
