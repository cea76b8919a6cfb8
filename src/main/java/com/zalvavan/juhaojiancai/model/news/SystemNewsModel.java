/*
 * Holds one message entry as nine String fields with matching getters and setters, and does no
 * parsing or checking of its own.
 */
package com.zalvavan.juhaojiancai.model.news;

/**
 * 功能:消息
 */
public class SystemNewsModel {
    /**
     * The model does not convert add_time, is_read or type, so any date, flag or case handling of
     * them must happen outside it, allowing for null when a value was never set.
     */
    private String add_time, content, info_id,info_url, is_read,
            logo_id, title, type, type_img;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getInfo_url() {
        return info_url;
    }

    /**
     * Returns is_read exactly as stored, with no default when it is unset.
     */
    public String getIs_read() {
        return is_read;
    }

    public String getLogo_id() {
        return logo_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getType_img() {
        return type_img;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setLogo_id(String logo_id) {
        this.logo_id = logo_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }
}
