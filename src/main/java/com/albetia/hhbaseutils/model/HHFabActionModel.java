/*
 * Immutable entry for a floating toolbar. Both the image resource ID and the title are fixed at
 * construction.
 */
package com.albetia.hhbaseutils.model;

/**
 * 功能:浮动工具栏中的一个操作: 图标和文字
 */
public class HHFabActionModel {
    private final int imageID;
    private final String title;

    public HHFabActionModel(int imageID, String title) {
        this.imageID = imageID;
        this.title = title;
    }

    public int getImageID() {
        return imageID;
    }

    public String getTitle() {
        return title;
    }
}
