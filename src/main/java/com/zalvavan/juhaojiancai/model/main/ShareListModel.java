/*
 * Holds one entry of a share list: an amount, an image value, login and nick names and a
 * registration time, all Strings with plain accessors.
 */
package com.zalvavan.juhaojiancai.model.main;

public class ShareListModel {
	/**
	 * The amount is stored as text, so summing entries means parsing each one: "1.5" plus "2"
	 * gives 3.5 only after conversion, while joining the Strings gives "1.52".
	 */
	private String accountchange_fees;
	private String head_img;
	private String login_name;
	private String nick_name;
	private String regist_time;

	public String getAccountchange_fees() {
		return accountchange_fees;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getLogin_name() {
		return login_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getRegist_time() {
		return regist_time;
	}

	public void setAccountchange_fees(String accountchange_fees) {
		this.accountchange_fees = accountchange_fees;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setRegist_time(String regist_time) {
		this.regist_time = regist_time;
	}
	
	
}
