/*
 * Holds the user's default delivery address: address id, owner id, consignee, phone and one
 * address string, all plain strings set and read without checks.
 */
package com.zalvavan.juhaojiancai.model.construction;

/**
 * 用户默认地址
 * 
 */
public class UserDefaultAdressModel {

	/**
	 * 用户地址ID
	 */
	private String user_address_id;
	/**
	 * 用户ID
	 */
	private String user_id;
	/**
	 * 用户收货人
	 */
	private String consignee;
	/**
	 * 用户电话号码
	 */
	private String telphone;
	/**
	 * 用户收货地址
	 */
	private String address_str;

	public String getUser_address_id() {
		return user_address_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getAddress_str() {
		return address_str;
	}

	public void setUser_address_id(String user_address_id) {
		this.user_address_id = user_address_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	/**
	 * The whole address is a single string; no parts are split out here.
	 */
	public void setAddress_str(String address_str) {
		this.address_str = address_str;
	}

}
