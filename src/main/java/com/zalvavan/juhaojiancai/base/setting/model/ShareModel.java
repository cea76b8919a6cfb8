/*
 * Read-only holder of a share's title, body text and link. All three are strings with getters and
 * no setters, so they keep their loaded values.
 */
package com.zalvavan.juhaojiancai.base.setting.model;

/**
 * The texts and link of a share.
 */
public class ShareModel {
    private String share_title;
    private String share_content;
    private String share_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }
}
