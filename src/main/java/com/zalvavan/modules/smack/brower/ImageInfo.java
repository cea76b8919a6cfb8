/*
 * Serializable holder of three image URLs (thumbnail, big and source). It exposes them through the
 * ImageItem getters and through underscore-named bean accessors, and can write itself out as a
 * JSON string.
 */
package com.zalvavan.modules.smack.brower;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

public class ImageInfo implements Serializable, HHSmallBigImageImp, ImageItem {
    /**
     * 小图地址
     */
    private String thumb_img_url = "";
    /**
     * 大图地址
     */
    private String big_img_url = "";

    private String source_img_url = "";

    @Override
    public String getBigImage() {
        return big_img_url;
    }

    public String getBig_img_url() {
        return big_img_url;
    }

    /**
     * Returns the thumbnail URL, the same value as getThumbImage.
     */
    @Override
    public String getDefaultImage() {
        return thumb_img_url;
    }

    @Override
    public String getSourceImage() {
        return source_img_url;
    }

    public String getSource_img_url() {
        return source_img_url;
    }

    @Override
    public String getThumbImage() {
        return thumb_img_url;
    }

    public String getThumb_img_url() {
        return thumb_img_url;
    }

    public void setBig_img_url(String big_img_url) {
        this.big_img_url = big_img_url;
    }

    public void setSource_img_url(String source_img_url) {
        this.source_img_url = source_img_url;
    }

    public void setThumb_img_url(String thumb_img_url) {
        this.thumb_img_url = thumb_img_url;
    }

    /**
     * Writes all three fields as string members in thumb, big, source order; fields start as empty
     * strings, so an unset URL appears as an empty JSON string.
     */
    public String toJson() {
        return "{\"thumb_img_url\":\"" + thumb_img_url + "\"," + "\"big_img_url\":\"" + big_img_url + "\","
                + "\"source_img_url\":\"" + source_img_url + "\"}";
    }

}
