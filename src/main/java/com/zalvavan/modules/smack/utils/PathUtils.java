/*
 * Maps a path to a file of the same name under StoragePaths.VOICE_DIR by keeping the text after
 * the last slash.
 */
package com.zalvavan.modules.smack.utils;

import com.zalvavan.juhaojiancai.constant.StoragePaths;

public class PathUtils {

    public static String toLocalPath(String path) {
        // Trailing empty pieces are dropped, so "a/b/" maps to b, and a lone "/" splits into
        // nothing and gives the empty string.
        String[] pieces = path.split("/");
        if(pieces.length > 0) {
            return StoragePaths.VOICE_DIR + pieces[pieces.length - 1];
        } else {
            return "";
        }
    }
}
