/*
 * Holds a whole cart: a list of merchants, each with its own items, and a separate item list kept
 * as invalid_goods_list. Both lists are null until their setters run.
 */
package com.zalvavan.juhaojiancai.base.shopscart.model.bean;

import java.util.ArrayList;

public class ShopsCartBean {
	private ArrayList<ShopCartMerchantBean> merchant_list ;
	private ArrayList<ShopCarMerchantGoodsBean> invalid_goods_list;

	public ArrayList<ShopCarMerchantGoodsBean> getInvalid_goods_list() {
		return invalid_goods_list;
	}

	public ArrayList<ShopCartMerchantBean> getMerchant_list() {
		return merchant_list;
	}

	public void setInvalid_goods_list(ArrayList<ShopCarMerchantGoodsBean> invalid_goods_list) {
		this.invalid_goods_list = invalid_goods_list;
	}

	public void setMerchant_list(ArrayList<ShopCartMerchantBean> merchant_list) {
		this.merchant_list = merchant_list;
	}
}
