/*
 * Holds four text amounts for a refund: coupon, refund, order total and postage, each with a plain
 * getter and setter. No arithmetic links them, so the refund is never derived here from the total
 * minus the coupon or postage. Each value is only what was set, or null.
 */
package com.zalvavan.juhaojiancai.model.shops;

public class ShopsRefundFeesModel {
	private String coupon_amount;
	private String order_refund_fees;
	private String order_total_fees;
	private String post_fees;
	public String getCoupon_amount() {
		return coupon_amount;
	}
	public String getOrder_refund_fees() {
		return order_refund_fees;
	}
	public String getOrder_total_fees() {
		return order_total_fees;
	}
	public String getPost_fees() {
		return post_fees;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	public void setOrder_refund_fees(String order_refund_fees) {
		this.order_refund_fees = order_refund_fees;
	}
	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}
	public void setPost_fees(String post_fees) {
		this.post_fees = post_fees;
	}
	
	
}
