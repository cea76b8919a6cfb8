/*
 * Holds one withdrawal history row as strings: the request time, a processing state and its text,
 * a type, a weekday, the account, the amount and an id.
 */
package com.zalvavan.juhaojiancai.base.account.model;

/**
 * 提现历史
 * 
 */
public class UserWithDrawRecordListModel {
	String add_time;// 申请时间
	String deal_state;// 处理状态
	/**
	 * deal_str sits beside deal_state without a comment, and the shown code reads neither of them.
	 */
	String deal_str;
	String type;// 类型
	/**
	 * The weekday is stored as given next to add_time. It is not derived from add_time here.
	 */
	String week_day;// 星期
	String withdrawals_account;// 提现卡号
	String withdrawals_amount;// 提现金额
	String withdrawals_id;// 提现id
	public String getAdd_time() {
		return add_time;
	}
	public String getDeal_state() {
		return deal_state;
	}
	public String getDeal_str() {
		return deal_str;
	}
	public String getType() {
		return type;
	}
	public String getWeek_day() {
		return week_day;
	}
	public String getWithdrawals_account() {
		return withdrawals_account;
	}
	public String getWithdrawals_amount() {
		return withdrawals_amount;
	}
	public String getWithdrawals_id() {
		return withdrawals_id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setDeal_state(String deal_state) {
		this.deal_state = deal_state;
	}
	public void setDeal_str(String deal_str) {
		this.deal_str = deal_str;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWeek_day(String week_day) {
		this.week_day = week_day;
	}
	public void setWithdrawals_account(String withdrawals_account) {
		this.withdrawals_account = withdrawals_account;
	}
	public void setWithdrawals_amount(String withdrawals_amount) {
		this.withdrawals_amount = withdrawals_amount;
	}
	public void setWithdrawals_id(String withdrawals_id) {
		this.withdrawals_id = withdrawals_id;
	}
	

}
