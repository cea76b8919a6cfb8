/*
 * Holds a user's id, nickname and avatar image as three text fields with plain accessors. Each
 * field is null until set and is returned exactly as stored, and the class is Serializable.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

public class ShopsUserInfoModel implements Serializable{
	private String head_img;
	private String nick_name;
	private String user_id;
	public String getHead_img() {
		return head_img;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
