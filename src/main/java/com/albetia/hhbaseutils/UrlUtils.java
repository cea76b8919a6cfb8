package com.albetia.hhbaseutils;

import android.net.Uri;
import android.text.TextUtils;

import com.zalvavan.juhaojiancai.api.ApiClient;

/**
 * 功能:地址处理
 */
public class UrlUtils {

    /**
     * A server path as a full address: relative paths are put after the app's server base URL
     * (ApiClient's setting); full addresses stay as they are.
     */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            // Null and empty come back unchanged.
            return url;
        }
        String base = ApiClient.getBaseUrl();
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    /**
     * The address ready for a request: characters not allowed in a URL (spaces, non-ASCII) are
     * percent-encoded, its own punctuation and escapes are kept.
     */
    public static String format(String url) {
        // % is allowed, so escapes already in the address are not encoded twice.
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
    }
}
