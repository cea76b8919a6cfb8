/*
 * One read-only goods row with every value as a string, including the prices, the sale count and
 * the recommend flag. It is Serializable, so rows can be handed to other pages in an Intent or
 * Bundle.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

/**
 * One goods row of a goods list; is_recommend "1" shows a badge.
 */
public class ShopsGoodsListModel implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String market_price;
    private String sale_num;
    /**
     * The recommend flag is text, not a boolean, so callers compare it as a string.
     */
    private String is_recommend;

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

    public String getSale_num() {
        return sale_num;
    }

    public String getIs_recommend() {
        return is_recommend;
    }
}
