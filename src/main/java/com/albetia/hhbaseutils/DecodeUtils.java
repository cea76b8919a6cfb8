/*
 * Decodes Base64 text with the default flags and reads the bytes as UTF-8.
 */
package com.albetia.hhbaseutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 功能:解码(Base64)
 */
public class DecodeUtils {

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
