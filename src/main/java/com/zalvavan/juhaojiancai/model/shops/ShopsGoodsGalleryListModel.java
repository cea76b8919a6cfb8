/*
 * Holds one gallery entry of a good, with three image sizes, a photo_id and a video_url, and
 * answers both image interfaces from the same fields.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;
import com.zalvavan.juhaojiancai.base.gallery.CommonGalleryImageImp;

import java.io.Serializable;

/**
 * Serves both the albetia image viewer and CommonGalleryImageImp, so the same three image fields
 * back two sets of getters.
 */
public class ShopsGoodsGalleryListModel implements HHSmallBigImageImp, CommonGalleryImageImp, Serializable {
    private String big_img, photo_id, source_img, thumb_img, video_url;

    @Override
    public String getBigImage() {
        return big_img;
    }

    /**
     * These snake_case getters carry Override, so they satisfy CommonGalleryImageImp, and renaming
     * them would break that interface; getPhoto_id and getVideo_url are plain getters.
     */
    @Override
    public String getBig_img() {
        return big_img;
    }

    /**
     * getDefaultImage returns thumb_img, matching getThumbImage and getThumb_img.
     */
    @Override
    public String getDefaultImage() {
        return thumb_img;
    }

    /**
     * getId maps the interface id to photo_id, so getId and getPhoto_id always return the same
     * value.
     */
    @Override
    public String getId() {
        return photo_id;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    @Override
    public String getSourceImage() {
        return source_img;
    }

    @Override
    public String getSource_img() {
        return source_img;
    }

    @Override
    public String getThumbImage() {
        return thumb_img;
    }

    @Override
    public String getThumb_img() {
        return thumb_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
