/*
 * Builds storage keys: prefixKey adds a fixed prefix, and hashChatKey prefixes the peer id and
 * passes the result through EncryptUtils.encrypt.
 */
package com.zalvavan.modules.smack.utils;

import com.albetia.hhbaseutils.EncryptUtils;

public class ChatKeyUtils {

    public static String prefixKey(String key) {
        return "yjz_veltabex_" + key;
    }

    public static String hashChatKey(String chatWithTo) {
        String chatKey = "veltabex_chat" + chatWithTo;
        chatKey = EncryptUtils.encrypt(chatKey);
        return chatKey;
    }

}
