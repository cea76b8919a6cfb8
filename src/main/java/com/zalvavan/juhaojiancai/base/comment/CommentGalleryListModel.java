/*
 * Serializable bean for one comment image. It exposes its fields through HHSmallBigImageImp so the
 * image browser can read them. The dialog marks its add-image slot by setting the big image to
 * "-1".
 */
package com.zalvavan.juhaojiancai.base.comment;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

public class CommentGalleryListModel implements HHSmallBigImageImp, Serializable {

    private String comment_gallery_id;
    private String comment_big_img;
    private String comment_source_img;
    private String comment_thumb_img;

    public String getComment_gallery_id() {
        return comment_gallery_id;
    }

    public void setComment_gallery_id(String comment_gallery_id) {
        this.comment_gallery_id = comment_gallery_id;
    }

    public String getComment_big_img() {
        return comment_big_img;
    }

    public void setComment_big_img(String comment_big_img) {
        this.comment_big_img = comment_big_img;
    }

    public String getComment_source_img() {
        return comment_source_img;
    }

    public void setComment_source_img(String comment_source_img) {
        this.comment_source_img = comment_source_img;
    }

    public String getComment_thumb_img() {
        return comment_thumb_img;
    }

    public void setComment_thumb_img(String comment_thumb_img) {
        this.comment_thumb_img = comment_thumb_img;
    }

    @Override
    public String getBigImage() {
        return comment_big_img;
    }

    @Override
    public String getDefaultImage() {
        return comment_big_img;
    }

    @Override
    public String getThumbImage() {
        // Whatever the thumb field holds is returned; the dialog's browse list copies the big
        // image into it.
        return comment_thumb_img;
    }

    @Override
    public String getSourceImage() {
        return comment_source_img;
    }
}
