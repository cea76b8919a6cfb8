package com.zalvavan.juhaojiancai.common;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Reads the envelope's message and posts results to a page's handler.
 */
public class ResponseParser {

    /**
     * The envelope's "msg", "" when missing or not JSON.
     */
    public static String parseMessage(String json) {
        try {
            // A missing key gives ""; a null or non-JSON body throws and falls to the catch.
            return new JSONObject(json).optString("msg");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A failed request: what 100, arg1 the code (-1 when there was no response), obj the message.
     */
    public static void sendErrorMessage(Handler handler, int code, String msg) {
        sendHandlerMessage(handler, 100, code, msg);
    }

    public static void sendHandlerMessage(Handler handler, int what, int arg1, String msg) {
        // arg2 is always 0 for this overload.
        sendHandlerMessage(handler, what, arg1, 0, msg);
    }

    public static void sendHandlerMessage(Handler handler, int what, int arg1, int arg2, String msg) {
        // obj is never null, so handlers can cast it to String and use it directly. obtainMessage
        // targets this handler, so the message runs on that handler's thread.
        Message message = handler.obtainMessage(what, arg1, arg2, msg == null ? "" : msg);
        handler.sendMessage(message);
    }
}
