package com.albetia.hhbaseutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(src).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
