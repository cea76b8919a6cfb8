/*
 * Groups one merchant's id, name and logo with the list of cart items from that merchant, and adds
 * an isCheckIgnore flag that starts at "0".
 */
package com.zalvavan.juhaojiancai.base.shopscart.model.bean;

import com.albetia.hhbaseutils.imp.Ignore;

import java.util.ArrayList;

public class ShopCartMerchantBean {
	private String merchant_id;
	private String merchant_name;
	private String merchant_logo;
	/**
	 * goods_list stays null until setGoods_list is called, and the getter hands back this same
	 * list object, so edits to it are seen by every holder.
	 */
	private ArrayList<ShopCarMerchantGoodsBean> goods_list;

	@Ignore
	private String isCheckIgnore = "0";


	public ArrayList<ShopCarMerchantGoodsBean> getGoods_list() {
		return goods_list;
	}

	public String getIsCheckIgnore() {
		return isCheckIgnore;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getMerchant_logo() {
		return merchant_logo;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public void setGoods_list(ArrayList<ShopCarMerchantGoodsBean> goods_list) {
		this.goods_list = goods_list;
	}

	public void setIsCheckIgnore(String isCheckIgnore) {
		this.isCheckIgnore = isCheckIgnore;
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
}
