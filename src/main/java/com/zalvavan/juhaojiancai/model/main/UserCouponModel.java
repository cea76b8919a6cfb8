/*
 * Holds one coupon entry as eight String fields: its amount, id, name, discount, end time,
 * merchant name, relation id and usage limit. It implements Serializable, and since every field is
 * a String, the whole object can be written to a stream with no extra handling.
 */
package com.zalvavan.juhaojiancai.model.main;

import java.io.Serializable;

public class UserCouponModel implements Serializable {
	/**
	 * The amount and uselimit_fees are text, so checking a total against the limit needs both
	 * parsed: a total of "99.5" compared to a limit of "100" as Strings counts as larger, because
	 * '9' comes after '1'.
	 */
	private String coupon_amount;
	private String coupon_id;
	private String coupon_name;
	private String discount;
	/**
	 * An end time kept as text; no format is enforced, so any expiry check falls to the caller.
	 */
	private String end_time;
	private String merchant_name;
	private String relation_id;
	private String uselimit_fees;

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public String getDiscount() {
		return discount;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public String getUselimit_fees() {
		return uselimit_fees;
	}

	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public void setUselimit_fees(String uselimit_fees) {
		this.uselimit_fees = uselimit_fees;
	}


}
