/*
 * Holds a list of ImageInfo entries plus an int index, with plain getters and setters; items stays
 * null until setItems is called.
 */
package com.zalvavan.modules.smack.brower;

import java.util.ArrayList;

/**
 * <p>图片组<p>
 */
public class ImageGroup {

    private int index;
    private ArrayList<ImageInfo> items;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<ImageInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ImageInfo> items) {
        this.items = items;
    }

}
