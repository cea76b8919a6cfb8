/*
 * Holds one account log entry as strings: the balance, the change amount, the time, an income
 * flag, a description, an id and a title. It has only getters and setters and does no parsing or
 * checking.
 */
package com.zalvavan.juhaojiancai.base.account.model;

/**
 * 账户明细
 * 
 */
public class AccountDetailModel {
	private String account_balance;// 余额
	private String account_change_fees;// 变动金额
	private String add_time;// 时间
	/**
	 * Kept as raw text, so any test on it has to compare strings, not booleans.
	 */
	private String is_income;// 是否增加
	private String log_desc;// 描述
	/**
	 * log_id and log_title also appear in UserInComeListModel, which adds account type and change
	 * type fields on top of these.
	 */
	private String log_id;
	private String log_title;
	public String getAccount_balance() {
		return account_balance;
	}
	public String getAccount_change_fees() {
		return account_change_fees;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getIs_income() {
		return is_income;
	}
	public String getLog_desc() {
		return log_desc;
	}
	public String getLog_id() {
		return log_id;
	}
	public String getLog_title() {
		return log_title;
	}
	public void setAccount_balance(String account_balance) {
		this.account_balance = account_balance;
	}
	public void setAccount_change_fees(String account_change_fees) {
		this.account_change_fees = account_change_fees;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setIs_income(String is_income) {
		this.is_income = is_income;
	}
	public void setLog_desc(String log_desc) {
		this.log_desc = log_desc;
	}
	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}
	public void setLog_title(String log_title) {
		this.log_title = log_title;
	}
	

}
