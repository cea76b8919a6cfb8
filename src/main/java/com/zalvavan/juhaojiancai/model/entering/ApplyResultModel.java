/*
 * Holds the three text values of an application result, an order serial and two fee amounts, with
 * plain getters and setters that store and return them unchanged.
 */
package com.zalvavan.juhaojiancai.model.entering;

/**
 * 申请结果实体类
 */
public class ApplyResultModel {

	private String order_sn;
	private String order_total_fees;
	private String user_fees;
	
	
	public String getOrder_sn() {
		return order_sn;
	}
	public String getOrder_total_fees() {
		return order_total_fees;
	}
	public String getUser_fees() {
		return user_fees;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}
	public void setUser_fees(String user_fees) {
		this.user_fees = user_fees;
	}
	
	
}
