/*
 * Static helpers that make string ids: a random UUID, the current epoch milliseconds as text, and
 * a millisecond timestamp followed by the last five characters of a fresh UUID.
 */
package com.veltabex.lib.imsmacklib.util;

import java.util.Date;
import java.util.UUID;

public class IdUtil {
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String currentTimeString() {
        Date now = new Date();
        return "" + now.getTime();
    }

    public static String generateTimestampId() {
        String uuid = generateUuid();
        String uuidSuffix;
        if (uuid.length() > 4) {
            // UUID.toString gives 36 characters, so this keeps the last 5 hex digits; a 13-digit
            // millisecond time plus 5 characters makes an 18-character id.
            uuidSuffix = uuid.substring(uuid.length() - 5, uuid.length());
        } else {
            uuidSuffix = uuid;
        }
        return System.currentTimeMillis() + uuidSuffix;
    }
}
