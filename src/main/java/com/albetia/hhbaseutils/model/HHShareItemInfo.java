/*
 * Immutable share-panel item. Its drawable and name are resource IDs, its id tells platforms
 * apart, and its order alone drives sorting.
 */
package com.albetia.hhbaseutils.model;

/**
 * 功能:分享面板中的一项: 图标, 名称, 排列顺序和平台编号
 */
public class HHShareItemInfo implements Comparable<HHShareItemInfo> {
    private final int drawable;
    private final int name;
    private final int order;
    private final int id;

    public HHShareItemInfo(int drawable, int name, int order, int id) {
        this.drawable = drawable;
        this.name = name;
        this.order = order;
        this.id = id;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(HHShareItemInfo another) {
        // Ascending by order: for orders 3 and 1 this returns 2, so order 1 sorts first. Equal
        // orders compare as 0, with no further tie-break.
        return order - another.order;
    }
}
