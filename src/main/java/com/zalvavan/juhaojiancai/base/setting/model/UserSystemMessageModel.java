/*
 * Carries one system message as plain strings: time, id, read flag, type, title, body, image link,
 * web link and a logo id. There is no parsing or validation; each field stays null until its
 * setter runs, and each getter returns exactly what was set.
 */
package com.zalvavan.juhaojiancai.base.setting.model;

public class UserSystemMessageModel {

    /**
     * add_time                发布时间
     * info_id                 消息id
     * is_read                 是否阅读
     * type                    消息类型
     * title                   标题
     * content                 内容
     * type_img                图片链接
     * info_url                web链接
     * logo_id                 分类名称
     */

    private String add_time;
    private String info_id;
    /**
     * The read flag is text, not a boolean, so callers compare its string value.
     */
    private String is_read;
    private String type;
    private String title;
    private String content;
    /**
     * type_img and info_url are kept as raw strings; nothing here checks that they are valid
     * links.
     */
    private String type_img;
    private String info_url;
    private String logo_id;

    /**
     * add_time is returned as stored, with no date parsing or formatting here.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType_img() {
        return type_img;
    }

    public String getInfo_url() {
        return info_url;
    }

    public String getLogo_id() {
        return logo_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType_img(String type_img) {
        this.type_img = type_img;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public void setLogo_id(String logo_id) {
        this.logo_id = logo_id;
    }
}
