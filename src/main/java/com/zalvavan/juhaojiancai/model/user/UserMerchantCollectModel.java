/*
 * Represents one shop in the user's collected-shops list, with its logo, name and the goods shown
 * for it. It carries no logic beyond getters and setters. storecollection_id is kept separate from
 * merchant_id, so a caller can refer to the collection record and to the shop independently.
 */
package com.zalvavan.juhaojiancai.model.user;

import java.util.ArrayList;

/**
 * 类 描 述 : 用户中心收藏的店铺
 */

public class UserMerchantCollectModel {

    /**
     * merchant_id : 商铺ID
     * merchant_logo : 商铺logo
     * merchant_name : 商铺名称
     * storecollection_id : 商铺收藏ID
     * storegoods_list : 店铺商品信息
     */

    private String merchant_id;
    private String merchant_logo;
    private String merchant_name;
    /**
     * Identifies the collection entry itself, not the shop.
     */
    private String storecollection_id;
    /**
     * Stays null until set, so a shop with no goods may come back as null rather than as an empty
     * list.
     */
    private ArrayList<UserMerchantGalleyModel> storegoods_list;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getStorecollection_id() {
        return storecollection_id;
    }

    /**
     * Returns the stored list rather than a copy, so changes made through it affect this model.
     */
    public ArrayList<UserMerchantGalleyModel> getStoregoods_list() {
        return storegoods_list;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setStorecollection_id(String storecollection_id) {
        this.storecollection_id = storecollection_id;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setStoregoods_list(ArrayList<UserMerchantGalleyModel> storegoods_list) {
        this.storegoods_list = storegoods_list;
    }
}
