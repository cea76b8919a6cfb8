/*
 * Holds one row of an account change log as strings. AccountDetailListActivity parses both of its
 * lists, income records and balance changes, into this one type, so a given row may leave some
 * fields unset.
 */
package com.zalvavan.juhaojiancai.base.account.model;

public class UserInComeListModel {
	String account_balance;//余额
	String account_change_fees;//账户变动金额
	/**
	 * This is a separate field from account_change_fees, with its own getter and setter. The two
	 * keys can therefore be filled independently, and reading one tells nothing about the other.
	 */
	String account_changefees;
	String account_type;//账户类型
	String add_time;//添加时间
	/**
	 * change_type is the raw type code and change_type_name is its display text. Neither is
	 * checked or mapped in the code shown.
	 */
	String change_type;//账目变动关联类型
	String change_type_name;//账目变动关联类型名称
	/**
	 * The income flag is kept as text like the other fields, so any caller has to compare it as a
	 * string.
	 */
	String is_income;//是否增加
	String log_desc;//描述
	String log_id;//账目变动表id
	String log_title;//账目变动表标题
	public String getAccount_balance() {
		return account_balance;
	}
	public String getAccount_change_fees() {
		return account_change_fees;
	}
	public String getAccount_changefees() {
		return account_changefees;
	}
	public String getAccount_type() {
		return account_type;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getChange_type() {
		return change_type;
	}
	public String getChange_type_name() {
		return change_type_name;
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
	public void setAccount_changefees(String account_changefees) {
		this.account_changefees = account_changefees;
	}
	public void setAccount_type(String account_type) {
		this.account_type = account_type;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setChange_type(String change_type) {
		this.change_type = change_type;
	}
	public void setChange_type_name(String change_type_name) {
		this.change_type_name = change_type_name;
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
