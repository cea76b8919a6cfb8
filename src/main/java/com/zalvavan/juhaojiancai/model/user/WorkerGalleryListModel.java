/*
 * Describes one image in a worker's gallery and adapts it to HHSmallBigImageImp. The interface
 * asks for four image getters, but only two URLs exist: getBigImage, getDefaultImage and
 * getSourceImage all return big_img, and getThumbImage returns thumb_img.
 */
package com.zalvavan.juhaojiancai.model.user;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

/**
 * 类 描 述 : 工人作品列表
 */

public class WorkerGalleryListModel implements HHSmallBigImageImp, Serializable {

    /**
     * Backs three of the four interface getters, so changing it changes the big, default and
     * source images together.
     */
    private String big_img;
    private String constructiongallery_id;
    private String thumb_img;

    @Override
    public String getBigImage() {
        return big_img;
    }

    public String getBig_img() {
        return big_img;
    }

    public String getConstructiongallery_id() {
        return constructiongallery_id;
    }

    /**
     * Returns the same value as getBigImage, so a viewer's default image is always the large one.
     */
    @Override
    public String getDefaultImage() {
        return big_img;
    }

    @Override
    public String getSourceImage() {
        return big_img;
    }

    /**
     * The only interface getter that returns the small image.
     */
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

    public void setConstructiongallery_id(String constructiongallery_id) {
        this.constructiongallery_id = constructiongallery_id;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
