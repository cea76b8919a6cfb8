/*
 * Carries a multi-merchant cart confirmation: one address object, a list of
 * ShopsOrderMerchantModel entries, and deduction, red_amount and user_points held at cart level
 * rather than per merchant. Values pass through the setters and getters unchanged.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.InstanceModel;

import java.util.ArrayList;

public class ShopsShopCartOrderConfirmModel {
	private String deduction;
	@InstanceModel
	private ShopsDefaultAddressInfoModel default_address_info;
	/**
	 * The list is returned by reference and is null until set. An empty list means there are no
	 * merchant entries, which is different from null.
	 */
	private ArrayList<ShopsOrderMerchantModel> merchant_list;
	private String red_amount;
	private String user_points;
	public String getDeduction() {
		return deduction;
	}
	public ShopsDefaultAddressInfoModel getDefault_address_info() {
		return default_address_info;
	}
	public ArrayList<ShopsOrderMerchantModel> getMerchant_list() {
		return merchant_list;
	}
	public String getRed_amount() {
		return red_amount;
	}
	public String getUser_points() {
		return user_points;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	public void setDefault_address_info(ShopsDefaultAddressInfoModel default_address_info) {
		this.default_address_info = default_address_info;
	}
	public void setMerchant_list(ArrayList<ShopsOrderMerchantModel> merchant_list) {
		this.merchant_list = merchant_list;
	}
	public void setRed_amount(String red_amount) {
		this.red_amount = red_amount;
	}
	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}

}
