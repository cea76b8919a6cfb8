/*
 * One row of the worker order list held by UserWorkerOrderModel: order id, time, worker avatar,
 * serial number, total fee, worker name, state code and state text, all strings with plain
 * accessors.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 工人订单Model实体
 * 
 */
public class WorkerOrderModel {
	/**
	 * 订单ID
	 */
	private String construction_order_id;
	/**
	 * 订单时间
	 */
	private String add_time;
	/**
	 * 工人头像
	 */
	private String head_img;
	/**
	 * 工人订单号
	 */
	private String construction_order_sn;

	/**
	 * 订单费用
	 */
	private String order_total_fees;
	/**
	 * 工人姓名
	 */
	private String name;
	/**
	 * 订单状态
	 */
	private String order_state;
	/**
	 * 订单状态
	 */
	private String order_state_str;

	public String getConstruction_order_id() {
		return construction_order_id;
	}

	/**
	 * add_time is kept exactly as given, with no date parsing.
	 */
	public String getAdd_time() {
		return add_time;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getConstruction_order_sn() {
		return construction_order_sn;
	}

	/**
	 * The fee stays a string, so totals across orders need parsing.
	 */
	public String getOrder_total_fees() {
		return order_total_fees;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the raw state code; the matching display text lives in order_state_str and is set
	 * separately.
	 */
	public String getOrder_state() {
		return order_state;
	}

	public void setConstruction_order_id(String construction_order_id) {
		this.construction_order_id = construction_order_id;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setConstruction_order_sn(String construction_order_sn) {
		this.construction_order_sn = construction_order_sn;
	}

	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}

	public String getOrder_state_str() {
		return order_state_str;
	}

	public void setOrder_state_str(String order_state_str) {
		this.order_state_str = order_state_str;
	}

}
