/*
 * Path helpers: existence checks, a local-versus-web test by prefix, and the image type from the
 * first four bytes of a file.
 */
package com.albetia.hhbaseutils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 功能:文件路径
 */
public class PathUtils {

    public enum FileType {
        IMAGE_GIF, IMAGE_JPG, IMAGE_PNG, OTHER
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The result of mkdirs is ignored, so a failure to create the folder goes unreported.
     */
    public static void createDirs(String dir) {
        new File(dir).mkdirs();
    }

    /**
     * A non-empty path of an existing file.
     */
    public static boolean isValidPath(String path) {
        // isFile rules out directories, which exists alone accepts.
        return exists(path) && new File(path).isFile();
    }

    /**
     * Not an http(s) address.
     */
    public static boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * The image type by the file's leading bytes; OTHER when it can't be read.
     */
    public static FileType getFileType(String path) {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(path)) {
            // A file that yields fewer than four bytes on this read is reported as OTHER.
            if (in.read(head) == 4) {
                if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                    return FileType.IMAGE_GIF;
                }
                // Java bytes are signed, so the first byte is masked before comparing with 0x89;
                // unmasked it reads as -119.
                if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                    return FileType.IMAGE_PNG;
                }
                if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
                    return FileType.IMAGE_JPG;
                }
            }
        } catch (Exception e) {
            // unreadable: OTHER
        }
        return FileType.OTHER;
    }
}
