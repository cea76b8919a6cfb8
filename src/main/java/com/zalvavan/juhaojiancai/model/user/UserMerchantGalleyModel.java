/*
 * Keeps only a goods entry's id, image and market price, as read-only strings with getters and no
 * setters.
 */
package com.zalvavan.juhaojiancai.model.user;

/**
 * One goods shown under a favourite store.
 */
public class UserMerchantGalleyModel {
    private String goods_id;
    private String goods_img;
    private String market_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getMarket_price() {
        return market_price;
    }
}
