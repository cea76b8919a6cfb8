/*
 * Image helpers: Glide loading into ImageViews, done only on the main thread, and reading pixel
 * sizes from a file header or from a size written in the file name. A further helper guesses the
 * format from the first four bytes. Loading errors are ignored, and the size methods return maps
 * keyed "width" and "height".
 */
package com.zalvavan.modules.smack.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageUtils {

    public static void loadGif(Context mContext, String path, ImageView iv) {
        try {
            // Calls from other threads are skipped without loading anything, and exceptions from
            // Glide are ignored.
            if (Util.isOnMainThread())
                Glide.with(mContext).load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(2131230900).into(iv);
        } catch (Exception e) {
        }

    }

    /**
     * Loads as a still bitmap, so an animated file shows one frame; unlike loadGif it sets no disk
     * cache strategy.
     */
    public static void loadImage(Context mContext, String path, ImageView iv) {
        try {
            if (Util.isOnMainThread())
                Glide.with(mContext).load(path).asBitmap().placeholder(2131230906).into(iv);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the file is missing; if the file cannot be decoded as an image, outWidth
     * and outHeight are -1, so the map holds -1 for both.
     */
    public static Map<String, Integer> getImageSize(String imagePath) {
        File imgFile = new File(imagePath);
        if(!imgFile.exists())
            return null;
        Map<String, Integer> map = new HashMap<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight get filled without allocating
        // pixels, even for large images.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath,options);
        map.put("width", options.outWidth);
        map.put("height", options.outHeight);
        return map;
    }

    /**
     * Reads the size from names like "img_640x480.jpg", giving width 640 and height 480; any other
     * shape, or a non-number, gives null.
     */
    public static Map<String, Integer> getSizeFromName(String path) {
        // Only the text after the last underscore counts, and it must hold exactly one dot, so
        // "a_640x480.tar.gz" gives null, while "640x480.jpg" with no underscore still works.
        String[] pieces = path.split("_");
        if(pieces.length > 0) {
            String[] pieces2 = pieces[pieces.length - 1].split("\\.");
            if(pieces2.length == 2) {
                String[] pieces3 = pieces2[0].split("x");
                if(pieces3.length == 2) {
                    Map<String, Integer> map = new HashMap<>();
                    try {
                        // An empty width, as in "_x480.jpg", leaves that key out, but "640x.jpg"
                        // splits into a single piece and gives null.
                        if(!TextUtils.isEmpty(pieces3[0]))
                            map.put("width", Integer.valueOf(pieces3[0]));
                        if(!TextUtils.isEmpty(pieces3[1]))
                            map.put("height", Integer.valueOf(pieces3[1]));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    return map;
                }
            }
        }
        return null;
    }

    /**
     * If opening or reading fails, the error is printed and the unread bytes stay zero, so no
     * signature matches.
     */
    public static String getImageType(String filePath) {
        byte[] b = new byte[4];
        try {
            FileInputStream fis = new FileInputStream(filePath);
            fis.read(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // identify the format by the file's leading magic bytes
        String imgType = toHex(b).toUpperCase();
        // The checks are substring tests on the eight hex digits, run in this order, and the first
        // hit wins.
        if (imgType.contains("FFD8FF")) {
            return "jpg";
        } else if (imgType.contains("89504E47")) {
            return "png";
        } else if (imgType.contains("47494638")) {
            return "gif";
        } else if (imgType.contains("49492A00")) {
            return "tif";
        } else if (imgType.contains("424D")) {
            return "bmp";
        } else if (imgType.contains("52494646")) {
            return "webp";
        } else {
            // Unknown formats return the raw hex, for example "00000000" for an empty file.
            return imgType;
        }
    }

    /**
     * Case-sensitive and name-only: "a.GIF" returns false, and the file contents are not read.
     */
    public static boolean isGif (String fileName) {
        if (fileName.endsWith(".gif"))
            return true;
        return false;
    }

    /**
     * Each byte is masked to 0-255 and padded to two uppercase hex digits, so {0x0A, 0xFF} gives
     * "0AFF"; null or empty input gives null.
     */
    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if ((b == null) || (b.length <= 0)) {
            return null;
        }
        for (int i = 0; i < b.length; ++i) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

}
