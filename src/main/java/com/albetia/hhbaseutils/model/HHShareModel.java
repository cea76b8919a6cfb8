/*
 * Carries one share request: title, description and link, an optional remote image URL, an
 * in-memory thumbnail, and per-platform type codes. The share helpers read it. For QQ and Weibo a
 * non-empty imageUrl wins over the thumbnail: QQ uses the thumbnail only when the URL is empty,
 * and Weibo falls back to it only when the download decodes to nothing.
 */
package com.albetia.hhbaseutils.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 功能:分享的内容
 * <p>
 * wxShareType: 0 a web page (title, description, link, thumbnail), 1 an image. qqShareType: 0
 * QZone, 1 QQ friends. The thumbnail is not serialized.
 */
public class HHShareModel implements Serializable {
    private String title;
    private String description;
    private String linkUrl;
    private String imageUrl;
    /**
     * Transient, so after Java serialization the thumbnail comes back null. A copy rebuilt that
     * way can show an image only through imageUrl.
     */
    private transient Bitmap thumpBitmap;
    /**
     * The type codes are ints that default to 0, so a model with none set means a web page for
     * WeChat and QZone for QQ.
     */
    private int wxShareType;
    private int qqShareType;
    /**
     * No values are spelled out for this code; like the others it starts at 0.
     */
    private int sinaShareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getThumpBitmap() {
        return thumpBitmap;
    }

    public void setThumpBitmap(Bitmap thumpBitmap) {
        this.thumpBitmap = thumpBitmap;
    }

    public int getWxShareType() {
        return wxShareType;
    }

    public void setWxShareType(int wxShareType) {
        this.wxShareType = wxShareType;
    }

    public int getQqShareType() {
        return qqShareType;
    }

    public void setQqShareType(int qqShareType) {
        this.qqShareType = qqShareType;
    }

    public int getSinaShareType() {
        return sinaShareType;
    }

    public void setSinaShareType(int sinaShareType) {
        this.sinaShareType = sinaShareType;
    }
}
