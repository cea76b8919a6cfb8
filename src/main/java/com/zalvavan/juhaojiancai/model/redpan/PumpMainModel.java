/*
 * Groups three lists into one result: PumpItemModel items, PumpNoticeModel entries and
 * UserGoodsCollectModel goods, each stored and returned as the same ArrayList reference.
 */
package com.zalvavan.juhaojiancai.model.redpan;

import com.zalvavan.juhaojiancai.model.UserGoodsCollectModel;

import java.util.ArrayList;

public class PumpMainModel {
    /**
     * Each list stays null until its setter runs, so a reader has to check for null before
     * iterating, as well as for an empty list.
     */
    private ArrayList<PumpItemModel> new_red_list;

    private ArrayList<PumpNoticeModel> new_red_receive_list;

    private ArrayList<UserGoodsCollectModel> new_red_recommend_goods_list;

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<PumpItemModel> getNew_red_list() {
        return new_red_list;
    }

    public ArrayList<PumpNoticeModel> getNew_red_receive_list() {
        return new_red_receive_list;
    }

    public ArrayList<UserGoodsCollectModel> getNew_red_recommend_goods_list() {
        return new_red_recommend_goods_list;
    }

    public void setNew_red_list(ArrayList<PumpItemModel> new_red_list) {
        this.new_red_list = new_red_list;
    }

    public void setNew_red_receive_list(ArrayList<PumpNoticeModel> new_red_receive_list) {
        this.new_red_receive_list = new_red_receive_list;
    }

    public void setNew_red_recommend_goods_list(ArrayList<UserGoodsCollectModel> new_red_recommend_goods_list) {
        this.new_red_recommend_goods_list = new_red_recommend_goods_list;
    }
}
