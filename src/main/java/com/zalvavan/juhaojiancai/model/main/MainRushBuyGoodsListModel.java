/*
 * Carries one goods entry of a rush-buy slot as strings read through getters. There are no
 * setters, so the values come only from whatever fills the fields directly.
 */
package com.zalvavan.juhaojiancai.model.main;

/**
 * One goods of a rush-buy time slot.
 */
public class MainRushBuyGoodsListModel {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String market_price;
    private String member_price;
    /**
     * Stock and sold count are separate unparsed strings, and nothing here derives a remaining
     * amount or a percentage from them.
     */
    private String stock_num;
    private String sale_count;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getStock_num() {
        return stock_num;
    }

    public String getSale_count() {
        return sale_count;
    }
}
