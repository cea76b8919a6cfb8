/*
 * Gathers what a single-item order confirmation carries: one goods entry, one address object, and
 * text fields for fees, points, coupons and totals. Values go in only through the setters and come
 * out unchanged through the getters. The class computes nothing, so total_price is never checked
 * against logistics_fees or deduction here. Unlike ShopsShopCartOrderConfirmModel, which nests a
 * list of merchants, it holds exactly one ShopsOrderGoodsInfoModel. It does not implement
 * Serializable, although the goods model it holds does.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.InstanceModel;

public class ShopsOrderConfirmModel {
	private String coupon_count;
	private String deduction;
	/**
	 * Both nested objects carry the InstanceModel marker from hhbaseutils. The plain fields are
	 * null until set, so readers of getDefault_address_info or getGoods_info must allow for null.
	 */
	@InstanceModel
	private ShopsDefaultAddressInfoModel default_address_info;
	@InstanceModel
	private ShopsOrderGoodsInfoModel goods_info;
	private String is_set;
	private String logistics_fees;
	private String logistics_id;
	private String logistics_name;
	private String red_amount;
	private String total_price;
	private String user_points;
	public String getCoupon_count() {
		return coupon_count;
	}
	public String getDeduction() {
		return deduction;
	}
	public ShopsDefaultAddressInfoModel getDefault_address_info() {
		return default_address_info;
	}
	public ShopsOrderGoodsInfoModel getGoods_info() {
		return goods_info;
	}
	public String getIs_set() {
		return is_set;
	}
	public String getLogistics_fees() {
		return logistics_fees;
	}
	public String getLogistics_id() {
		return logistics_id;
	}
	public String getLogistics_name() {
		return logistics_name;
	}
	public String getRed_amount() {
		return red_amount;
	}
	public String getTotal_price() {
		return total_price;
	}
	public String getUser_points() {
		return user_points;
	}
	public void setCoupon_count(String coupon_count) {
		this.coupon_count = coupon_count;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	public void setDefault_address_info(ShopsDefaultAddressInfoModel default_address_info) {
		this.default_address_info = default_address_info;
	}
	public void setGoods_info(ShopsOrderGoodsInfoModel goods_info) {
		this.goods_info = goods_info;
	}
	public void setIs_set(String is_set) {
		this.is_set = is_set;
	}
	public void setLogistics_fees(String logistics_fees) {
		this.logistics_fees = logistics_fees;
	}
	public void setLogistics_id(String logistics_id) {
		this.logistics_id = logistics_id;
	}
	public void setLogistics_name(String logistics_name) {
		this.logistics_name = logistics_name;
	}
	public void setRed_amount(String red_amount) {
		this.red_amount = red_amount;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}
}
