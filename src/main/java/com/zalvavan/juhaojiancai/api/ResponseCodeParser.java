package com.zalvavan.juhaojiancai.api;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the server envelope {"code", "msg", "result"}.
 */
public class ResponseCodeParser {
    /**
     * The envelope's code (a JSON number or numeric string); -1 when there is no response,
     * 100001 when the body is not JSON or has no integer code.
     */
    public static int getResponseCode(String json) {
        // A null or empty body means there was no response at all, kept apart from a bad body.
        if (TextUtils.isEmpty(json)) {
            return -1;
        }
        try {
            // getString turns a JSON number into its text, so 200 and "200" both parse; a missing,
            // blank or non-integer code lands in the catch.
            return Integer.parseInt(new JSONObject(json).getString("code").trim());
        } catch (Exception e) {
            return 100001;
        }
    }

    /**
     * The value of key inside the object parentKey, "" when either is missing.
     */
    public static String getChildValue(String json, String parentKey, String key) {
        try {
            // A missing key gives ""; a missing parentKey or non-JSON body throws and falls to the
            // catch.
            return new JSONObject(json).getJSONObject(parentKey).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
