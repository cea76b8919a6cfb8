/*
 * Holds a push message's type, title, content and info_url as read-only strings, with getters and
 * no setters.
 */
package com.zalvavan.juhaojiancai.utils.getui;

/**
 * A push message's payload.
 */
public class PushModel {
    private String type;
    private String title;
    private String content;
    private String info_url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getInfo_url() {
        return info_url;
    }
}
