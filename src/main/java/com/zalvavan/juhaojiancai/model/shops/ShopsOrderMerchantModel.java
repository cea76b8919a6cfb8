/*
 * Groups one merchant's part of a multi-merchant order: the merchant's goods list plus text fields
 * for coupon, logistics, points, memo and total. ShopsShopCartOrderConfirmModel holds a list of
 * these, and each one holds a list of ShopsOrderGoodsInfoModel, giving a cart, merchant and goods
 * nesting. The class only stores and returns values. Totals are never recomputed from the goods
 * list.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.util.ArrayList;

public class ShopsOrderMerchantModel {
	/**
	 * coupon_amount and coupon_id sit beside coupon_count as three independent text values.
	 * Choosing a coupon means setting each of them separately, because none updates another.
	 */
	private String coupon_amount;
	private String coupon_count;
	private String coupon_id;
	private String deduction;
	/**
	 * getGoods_list returns this same list object, not a copy, so adding or removing entries
	 * through it changes this model. The field is null until setGoods_list runs, so callers must
	 * check it before iterating.
	 */
	private ArrayList<ShopsOrderGoodsInfoModel> goods_list;
	private String is_set;
	private String logistics_fees;
	private String logistics_id;
	private String logistics_name;
	private String memo;
	private String merchant_id;
	private String merchant_name;
	private String total_price;
	private String user_points;
	public String getCoupon_amount() {
		return coupon_amount;
	}
	public String getCoupon_count() {
		return coupon_count;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public String getDeduction() {
		return deduction;
	}
	public ArrayList<ShopsOrderGoodsInfoModel> getGoods_list() {
		return goods_list;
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
	public String getMemo() {
		return memo;
	}
	public String getMerchant_id() {
		return merchant_id;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public String getTotal_price() {
		return total_price;
	}
	public String getUser_points() {
		return user_points;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	public void setCoupon_count(String coupon_count) {
		this.coupon_count = coupon_count;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public void setDeduction(String deduction) {
		this.deduction = deduction;
	}
	public void setGoods_list(ArrayList<ShopsOrderGoodsInfoModel> goods_list) {
		this.goods_list = goods_list;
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
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}
	
	

}
