/*
 * Holds one gallery image in three sizes and exposes them through its own snake_case getters and
 * through the HHSmallBigImageImp methods, which read the same fields.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

public class ShopsGalleryModel implements HHSmallBigImageImp, Serializable {
    private String big_img, gallery_id, source_img, thumb_img;


    /**
     * The overridden methods are what HHSmallBigImageImp callers use, so a renamed field must
     * still be returned by them.
     */
    @Override
    public String getBigImage() {
        return big_img;
    }

    public String getBig_img() {
        return big_img;
    }

    /**
     * getDefaultImage returns thumb_img, the same value as getThumbImage, so the default picture
     * changes whenever the thumbnail does.
     */
    @Override
    public String getDefaultImage() {
        return thumb_img;
    }

    public String getGallery_id() {
        return gallery_id;
    }

    @Override
    public String getSourceImage() {
        return source_img;
    }

    public String getSource_img() {
        return source_img;
    }

    @Override
    public String getThumbImage() {
        return thumb_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
