/*
 * Holds one item of new_red_list in PumpMainModel as three String fields, red_id, red_img and
 * red_name, each with a plain getter and setter.
 */
package com.zalvavan.juhaojiancai.model.redpan;

public class PumpItemModel {
    private String red_id, red_img, red_name;

    public String getRed_id() {
        return red_id;
    }

    public String getRed_img() {
        return red_img;
    }

    public String getRed_name() {
        return red_name;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public void setRed_img(String red_img) {
        this.red_img = red_img;
    }

    public void setRed_name(String red_name) {
        this.red_name = red_name;
    }
}
