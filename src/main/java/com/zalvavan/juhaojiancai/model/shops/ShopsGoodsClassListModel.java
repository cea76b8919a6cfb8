/*
 * Holds one goods class and serves it as a FilterCondition, mapping getId to class_id, getName to
 * class_name and isChoose to is_choose.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.Ignore;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

import java.io.Serializable;

public class ShopsGoodsClassListModel implements Serializable, FilterCondition {
    private String class_id, class_name, thumb_img;
    /**
     * is_choose is the only field marked Ignore and carries the chosen state; it is a String, not
     * a boolean, and is null until setIs_choose runs.
     */
    @Ignore
    private String is_choose;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    @Override
    public String getId() {
        return class_id;
    }

    public String getIs_choose() {
        return is_choose;
    }

    @Override
    public String getName() {
        return class_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    /**
     * isChoose returns the same field as getIs_choose, so both always agree.
     */
    @Override
    public String isChoose() {
        return is_choose;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setIs_choose(String is_choose) {
        this.is_choose = is_choose;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
