/*
 * Holds one entry of a merchant list: the merchant's identity fields plus a list of
 * ShopsGoodsListModel items, all exposed through plain getters and setters.
 */
package com.zalvavan.juhaojiancai.model.merchant;

import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;

import java.util.ArrayList;

public class ShopsMerchantListModel {
    /**
     * distance and is_recommend are Strings, so any numeric or yes/no reading of them must happen
     * outside this model.
     */
    private String distance, is_recommend, merchant_id, merchant_name, merchantlogo;
    private ArrayList<ShopsGoodsListModel> goods_list;

    public String getDistance() {
        return distance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model; it
     * is null until setGoods_list runs.
     */
    public ArrayList<ShopsGoodsListModel> getGoods_list() {
        return goods_list;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchantlogo() {
        return merchantlogo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGoods_list(ArrayList<ShopsGoodsListModel> goods_list) {
        this.goods_list = goods_list;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setMerchantlogo(String merchantlogo) {
        this.merchantlogo = merchantlogo;
    }
}
