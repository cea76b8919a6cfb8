/*
 * Serializable holder for the logged-in user's profile fields. Besides plain accessors, it turns
 * the user id into the account details that the chat library's LoginInfo expects.
 * obtainUserAccountInfo reads only user_id, so setUser_id has to come before it, and the other
 * fields play no part in it.
 */
package com.zalvavan.juhaojiancai.model;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.io.Serializable;

/**
 * 登录model
 */
public class LoginModel implements Serializable {

	/**
	 * 用户id
	 */
	private String user_id;
	/**
	 * 用户融云
	 */
	private String user_rong_token;
	/**
	 * 用户头像
	 */
	private String head_img;
	/**
	 * 用户nick_name
	 */
	private String nick_name;
	/**
	 * 用户登录名
	 */
	private String login_name;
	/**
	 * 用户类型
	 */
	private String user_type;
	/**
	 * 实名信息标识
	 */
	private String is_identity;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_rong_token() {
		return user_rong_token;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getIs_identity() {
		return is_identity;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_rong_token(String user_rong_token) {
		this.user_rong_token = user_rong_token;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getLogin_name() {
		return login_name;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void setIs_identity(String is_identity) {
		this.is_identity = is_identity;
	}

	/**
	 * Builds a fresh LoginInfo on each call. The user name is user_id itself, the password comes
	 * from ChatKeyUtils.prefixKey and the token from ChatKeyUtils.hashChatKey, both given the same
	 * id. All three derive from user_id alone, so two models with equal ids give equal
	 * credentials.
	 */
	public LoginInfo obtainUserAccountInfo() {
		LoginInfo info = new LoginInfo();
		info.setUserName(user_id);

		String key = ChatKeyUtils.prefixKey(user_id);
		info.setPassWord(key);
		String checkKey = ChatKeyUtils.hashChatKey(user_id);
		info.setToken(checkKey);
		return info;
	}
}
