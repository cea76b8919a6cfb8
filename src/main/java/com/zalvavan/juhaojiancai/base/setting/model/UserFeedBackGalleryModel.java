/*
 * Holds the big, source and thumbnail image paths for one feedback gallery cell, set through plain
 * setters. FeedbackActivity sets all three to the same picked path, or sets only big_img to "add"
 * for the placeholder.
 */
package com.zalvavan.juhaojiancai.base.setting.model;

import com.zalvavan.juhaojiancai.base.gallery.CommonGalleryImageImp;

public class UserFeedBackGalleryModel implements CommonGalleryImageImp {

    @Override
    public String getId() {
        // No id is stored; this always returns null.
        return null;
    }

    private String big_img;
    private String source_img;
    private String thumb_img;

    @Override
    public String getBig_img() {
        return big_img;
    }

    @Override
    public String getSource_img() {
        return source_img;
    }

    @Override
    public String getThumb_img() {
        return thumb_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
