/*
 * Holds one comment with its author, score, time and images. Like the ShopsGalleryModel items in
 * its image list, it is Serializable, so the whole object graph can go through Java serialization.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopsCommentListModel implements Serializable {
    /**
     * The four image fields big_img, gallery_id, source_img and thumb_img repeat those of
     * ShopsGalleryModel, so a comment carries one image of its own next to comment_img_list; score
     * stays text, so any numeric use needs parsing.
     */
    private String add_time, big_img, comment, comment_id, gallery_id, head_img, nick_name, score, source_img, thumb_img;
    /**
     * A new field whose type is not Serializable would make serializing a comment throw
     * NotSerializableException.
     */
    private ArrayList<ShopsGalleryModel> comment_img_list;

    public String getAdd_time() {
        return add_time;
    }

    public String getBig_img() {
        return big_img;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_id() {
        return comment_id;
    }

    /**
     * Returns the stored list, not a copy; it is null until setComment_img_list runs.
     */
    public ArrayList<ShopsGalleryModel> getComment_img_list() {
        return comment_img_list;
    }

    public String getGallery_id() {
        return gallery_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getScore() {
        return score;
    }

    public String getSource_img() {
        return source_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_img_list(ArrayList<ShopsGalleryModel> comment_img_list) {
        this.comment_img_list = comment_img_list;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSource_img(String source_img) {
        this.source_img = source_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
