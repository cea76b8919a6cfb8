/*
 * Pairs a list of goods classes with a list of goods, each stored and returned as the same
 * ArrayList reference and null until its setter runs.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.util.ArrayList;

public class ShopsHomeGoodsListModel {
    private ArrayList<ShopsGoodsClassListModel> class_list;
    private ArrayList<ShopsGoodsListModel> goods_list;

    public ArrayList<ShopsGoodsClassListModel> getClass_list() {
        return class_list;
    }

    public ArrayList<ShopsGoodsListModel> getGoods_list() {
        return goods_list;
    }

    public void setClass_list(ArrayList<ShopsGoodsClassListModel> class_list) {
        this.class_list = class_list;
    }

    public void setGoods_list(ArrayList<ShopsGoodsListModel> goods_list) {
        this.goods_list = goods_list;
    }
}
