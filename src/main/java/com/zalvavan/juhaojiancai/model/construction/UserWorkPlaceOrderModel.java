/*
 * Result of placing an on-site booking order: the user's balance, the order's total fee and its
 * serial number, all strings.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 预约上门的订单
 * 
 */
public class UserWorkPlaceOrderModel {

	/**
	 * 用户余额
	 */
	private String user_fees;

	/**
	 * 订单总费用
	 */
	private String order_total_fees;
	/**
	 * 工人订单号
	 */
	private String construction_order_sn;

	public String getUser_fees() {
		return user_fees;
	}

	public String getOrder_total_fees() {
		return order_total_fees;
	}

	public String getConstruction_order_sn() {
		return construction_order_sn;
	}

	/**
	 * The balance and the total fee are both strings, so any comparison between them needs parsing
	 * first.
	 */
	public void setUser_fees(String user_fees) {
		this.user_fees = user_fees;
	}

	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}

	public void setConstruction_order_sn(String construction_order_sn) {
		this.construction_order_sn = construction_order_sn;
	}

}
