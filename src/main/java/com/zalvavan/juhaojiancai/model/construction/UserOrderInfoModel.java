/*
 * Detail data of one worker order: ids, serial number, worker nickname, consignee, two phone
 * fields, address, total fee, state code with its display text, and a memo. Every field is a
 * string reached by a plain getter and setter, with no parsing or checks.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 用户订单详情
 * 
 */
public class UserOrderInfoModel {
	/**
	 * 订单ID
	 */
	private String construction_order_id;
	/**
	 * 工人名字
	 */
	private String construction_nick_name;
	/**
	 * 订单号码
	 */
	private String construction_order_sn;

	/**
	 * 收货人
	 */
	private String consignee;
	/**
	 * 电话信息
	 */
	private String mobile_tel;

	/**
	 * 电话信息
	 */
	private String telephone;

	/**
	 * 地址详情
	 */
	private String address_detail;
	/**
	 * 订单总费用
	 */
	private String order_total_fees;

	/**
	 * 订单状态
	 */
	private String order_state;
	/**
	 * 订单状态内容
	 */
	private String order_state_str;

	/**
	 * 备注
	 */
	private String memo;

	public String getConstruction_order_id() {
		return construction_order_id;
	}

	public String getConstruction_nick_name() {
		return construction_nick_name;
	}

	public String getConstruction_order_sn() {
		return construction_order_sn;
	}

	public String getConsignee() {
		return consignee;
	}

	/**
	 * mobile_tel and telephone are separate fields with separate accessors; neither falls back to
	 * the other when it is empty.
	 */
	public String getMobile_tel() {
		return mobile_tel;
	}

	public String getAddress_detail() {
		return address_detail;
	}

	/**
	 * The total fee stays a string, so sums or comparisons need parsing first.
	 */
	public String getOrder_total_fees() {
		return order_total_fees;
	}

	/**
	 * order_state and order_state_str are stored independently, and setting one does not update
	 * the other; to keep them matching, set both.
	 */
	public String getOrder_state() {
		return order_state;
	}

	public String getOrder_state_str() {
		return order_state_str;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getMemo() {
		return memo;
	}

	public void setConstruction_order_id(String construction_order_id) {
		this.construction_order_id = construction_order_id;
	}

	public void setConstruction_nick_name(String construction_nick_name) {
		this.construction_nick_name = construction_nick_name;
	}

	public void setConstruction_order_sn(String construction_order_sn) {
		this.construction_order_sn = construction_order_sn;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setMobile_tel(String mobile_tel) {
		this.mobile_tel = mobile_tel;
	}

	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}

	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setOrder_state_str(String order_state_str) {
		this.order_state_str = order_state_str;
	}

}
