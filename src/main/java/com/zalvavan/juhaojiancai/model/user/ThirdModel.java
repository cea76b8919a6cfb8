/*
 * Holds the account returned by a third-party sign-in and can build a LoginInfo for the chat
 * library from it. obtainUserAccountInfo reads only user_id, so setUser_id must have been called
 * before it for the result to be meaningful.
 */
package com.zalvavan.juhaojiancai.model.user;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.io.Serializable;

/**
 * 类 描 述 : 第三方登录
 */

public class ThirdModel implements Serializable {
    /**
     * is_bind : 是否绑定用户
     */

    private String head_img;
    /**
     * Kept as a raw string, and nothing in this class reads it.
     */
    private String is_bind;
    private String login_name;
    private String nick_name;
    private String user_id;
    /**
     * Stored and returned only; obtainUserAccountInfo does not use it.
     */
    private String user_rong_token;

    public String getHead_img() {
        return head_img;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_rong_token() {
        return user_rong_token;
    }

    /**
     * Builds a fresh LoginInfo on each call. It uses the raw user_id as the user name and derives
     * both the password and the token from that same id through ChatKeyUtils, so every credential
     * depends on user_id alone. How a null id is handled is left to ChatKeyUtils.
     */
    public LoginInfo obtainUserAccountInfo() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(user_id);
        loginInfo.setPassWord(ChatKeyUtils.prefixKey(user_id));
        loginInfo.setToken(ChatKeyUtils.hashChatKey(user_id));
        return loginInfo;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_rong_token(String user_rong_token) {
        this.user_rong_token = user_rong_token;
    }
}
