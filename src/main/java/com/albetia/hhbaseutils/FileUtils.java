package com.albetia.hhbaseutils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 功能:文件操作
 */
public class FileUtils {

    /**
     * Copies src over dest (its folder is made when missing); false on failure.
     */
    public static boolean copyFile(String src, String dest) {
        try {
            File target = new File(dest);
            if (target.getParentFile() != null) {
                // The result of mkdirs is ignored; a folder that can't be made fails the copy and
                // gives false.
                target.getParentFile().mkdirs();
            }
            // Any exception, a missing src included, gives false.
            IoUtils.saveStream(new FileInputStream(src), dest, 0, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
