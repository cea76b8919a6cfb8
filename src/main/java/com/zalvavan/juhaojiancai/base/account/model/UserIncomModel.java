/*
 * Wraps one page of income rows together with a total income figure, both as they arrive from the
 * data source.
 */
package com.zalvavan.juhaojiancai.base.account.model;

import java.util.ArrayList;

/**
 * 收益列表
 * 
 */
public class UserIncomModel {

	/**
	 * The list may be null when the key is missing, because nothing initializes it.
	 */
	ArrayList<UserInComeListModel> list;// 返回的数据
	String total_income;// 总收益

	public ArrayList<UserInComeListModel> getList() {
		return list;
	}

	public String getTotal_income() {
		return total_income;
	}

	public void setList(ArrayList<UserInComeListModel> list) {
		this.list = list;
	}

	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}

}
