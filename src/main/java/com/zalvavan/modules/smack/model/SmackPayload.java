/*
 * Packs a room id and a message body into one string joined by a fixed separator tag, and splits
 * such strings back into both parts. create builds the encoded form from its inputs, and parse
 * returns null for anything it cannot read as number, tag, body.
 */
package com.zalvavan.modules.smack.model;

import android.text.TextUtils;

public class SmackPayload {
    private int id;
    private String body;
    private String encoded;

    public int getId() {
        return id;
    }

    public String getEncoded() {
        return encoded;
    }

    public String getBody() {
        return body;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * For roomId 12 and body "hi" the encoded text is "12", then the tag, then "hi"; a null body
     * appears as the text "null".
     */
    public static SmackPayload create(int roomId, String msgBody) {
        SmackPayload result = new SmackPayload();
        result.setId(roomId);
        result.setBody(msgBody);
        result.setEncoded(String.valueOf(roomId) + "#@6SMACK9@#" + msgBody);
        return result;
    }

    /**
     * Returns null for null or empty input, for text without the tag, and when the part before the
     * first tag is not an int. If the body itself contains the tag, only the text up to the next
     * tag becomes the body.
     */
    public static SmackPayload parse(String encoded) {
        if (TextUtils.isEmpty(encoded) || !encoded.contains("#@6SMACK9@#"))
            return null;
        SmackPayload result = new SmackPayload();
        result.setEncoded(encoded);
        if (encoded.contains("#@6SMACK9@#")) {
            // keep an empty trailing body so that "id + tag" still parses
            String[] parts = encoded.split("#@6SMACK9@#", -1);
            result.setBody(parts[1]);
            try {
                // An empty id, as in tag followed by body, or one with spaces throws here, so such
                // input gives null.
                int id = Integer.valueOf(parts[0]);
                result.setId(id);
            } catch (NumberFormatException e) {
                return null;
            }
        }   return result;
    }
}
