package com.zalvavan.juhaojiancai.model.merchant;

import com.albetia.hhbaseutils.imp.InstanceModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;

import java.util.ArrayList;

/**
 * Wraps the merchant page response: customer info, merchant info and a goods list.
 */
public class ShopsMerchantModel {
    /**
     * The InstanceModel annotation marks this field as a nested object to be built by the albetia
     * parser. Removing it changes how the field is filled.
     */
    @InstanceModel
    private ShopsMerchantCustomerInfoModel customer_info;
    /**
     * Unlike the two annotated objects, this list carries no annotation.
     */
    private ArrayList<ShopsGoodsListModel> goods_list;
    @InstanceModel
    private ShopsMerchantInfoModel merchant_info;

    public ShopsMerchantCustomerInfoModel getCustomer_info() {
        return customer_info;
    }

    public ArrayList<ShopsGoodsListModel> getGoods_list() {
        return goods_list;
    }

    public ShopsMerchantInfoModel getMerchant_info() {
        return merchant_info;
    }

    public void setCustomer_info(ShopsMerchantCustomerInfoModel customer_info) {
        this.customer_info = customer_info;
    }

    public void setGoods_list(ArrayList<ShopsGoodsListModel> goods_list) {
        this.goods_list = goods_list;
    }

    public void setMerchant_info(ShopsMerchantInfoModel merchant_info) {
        this.merchant_info = merchant_info;
    }
}
