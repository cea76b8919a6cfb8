/*
 * Hashes text to an MD5 hex string.
 */
package com.albetia.hhbaseutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 功能:加密
 */
public class EncryptUtils {

    /**
     * MD5 of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte 0..255, so -1 prints as ff; %02x pads a value such as 10
                // to 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest lookup are rethrown unchecked, so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
