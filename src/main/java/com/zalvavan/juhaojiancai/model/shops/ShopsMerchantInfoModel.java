/*
 * Holds one merchant's summary as six text fields. Each field is written by its setter and read
 * back unchanged by its getter, and nothing is validated, parsed or derived. Every field is null
 * until it is set. Because the class implements Serializable, an instance can be passed whole
 * wherever Java serialization is used.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

public class ShopsMerchantInfoModel implements Serializable{
	private String coupon_name;
	/**
	 * Kept as text rather than a number, so a caller that needs arithmetic must parse it and
	 * handle a null or non-numeric value itself.
	 */
	private String goods_count;
	private String merchant_desc;
	private String merchant_id;
	private String merchant_logo;
	private String merchant_name;
	public String getCoupon_name() {
		return coupon_name;
	}
	public String getGoods_count() {
		return goods_count;
	}
	public String getMerchant_desc() {
		return merchant_desc;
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
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}
	public void setMerchant_desc(String merchant_desc) {
		this.merchant_desc = merchant_desc;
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
