package com.zalvavan.juhaojiancai.constant;

import android.os.Environment;

/**
 * The app's cache directories on external storage; each ends with "/" and is created by its users.
 */
public class StoragePaths {
    /**
     * Resolved once, when the class loads. Each path keeps its trailing "/" so file names can be
     * appended directly.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/juhaojiancai/";
    /** Compressed copies of images to upload, and saved QR codes. */
    public static final String IMAGE_DIR = ROOT_DIR + "image/";
    /** Chat voice files. */
    public static final String VOICE_DIR = ROOT_DIR + "voice/";
}
