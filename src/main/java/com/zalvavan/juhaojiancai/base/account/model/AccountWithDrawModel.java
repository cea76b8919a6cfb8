/*
 * Holds withdrawal settings as strings, namely charge, user fees, minimum charge, an account flag
 * and a description, plus one nested account record.
 */
package com.zalvavan.juhaojiancai.base.account.model;

import com.albetia.hhbaseutils.imp.InstanceModel;

public class AccountWithDrawModel {

	private String charge;
	private String user_fees;
	private String min_charge;
	private String is_account;
	private String withdrawals_desc;
	@InstanceModel
	private AccountManagerListModel account_info;

	public AccountManagerListModel getAccount_info() {
		return account_info;
	}

	public String getCharge() {
		return charge;
	}

	public String getIs_account() {
		return is_account;
	}

	public String getMin_charge() {
		return min_charge;
	}

	public String getUser_fees() {
		return user_fees;
	}

	public String getWithdrawals_desc() {
		return withdrawals_desc;
	}

	public void setAccount_info(AccountManagerListModel account_info) {
		this.account_info = account_info;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setIs_account(String is_account) {
		this.is_account = is_account;
	}

	public void setMin_charge(String min_charge) {
		this.min_charge = min_charge;
	}

	public void setUser_fees(String user_fees) {
		this.user_fees = user_fees;
	}

	public void setWithdrawals_desc(String withdrawals_desc) {
		this.withdrawals_desc = withdrawals_desc;
	}

}
