/*
 * One page of the user's worker orders: the account balance plus the list of WorkerOrderModel
 * rows.
 */
package com.zalvavan.juhaojiancai.model.construction;

import java.util.ArrayList;

/**
 * 工人订单Model实体
 * 
 */
public class UserWorkerOrderModel {
	/**
	 * 余额
	 */
	private String user_fees;
	/**
	 * 订单列表
	 */
	private ArrayList<WorkerOrderModel> construction_order_list;

	public String getUser_fees() {
		return user_fees;
	}

	/**
	 * Returns the held list itself, which is null if it was never set.
	 */
	public ArrayList<WorkerOrderModel> getConstruction_order_list() {
		return construction_order_list;
	}

	public void setUser_fees(String user_fees) {
		this.user_fees = user_fees;
	}

	public void setConstruction_order_list(
			ArrayList<WorkerOrderModel> construction_order_list) {
		this.construction_order_list = construction_order_list;
	}

}
