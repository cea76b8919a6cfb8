/*
 * Pairs the account balance with the flag showing whether a payment password is set; both stay
 * strings and are not parsed.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 用户支付设置密码
 * 
 */
public class AccountUserFeesModel {

	/**
	 * 用户余额
	 */
	private String user_fees;

	/**
	 * 用户是否设置支付密码
	 */
	private String isset_paypwd;

	public String getUser_fees() {
		return user_fees;
	}

	public String getIsset_paypwd() {
		return isset_paypwd;
	}

	public void setUser_fees(String user_fees) {
		this.user_fees = user_fees;
	}

	public void setIsset_paypwd(String isset_paypwd) {
		this.isset_paypwd = isset_paypwd;
	}
}
