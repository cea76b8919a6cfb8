/*
 * Holds a comment on one good: its content, good_id, score and a list of image strings, with no
 * checks of its own.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.util.ArrayList;

public class ShopsGoodsCommentModel {
    private String content,good_id,score;
    /**
     * img_list is stored and returned as the same ArrayList reference and is null until
     * setImg_list runs.
     */
    private ArrayList<String> img_list;

    public String getContent() {
        return content;
    }

    public String getGood_id() {
        return good_id;
    }

    public ArrayList<String> getImg_list() {
        return img_list;
    }

    public String getScore() {
        return score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setImg_list(ArrayList<String> img_list) {
        this.img_list = img_list;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
