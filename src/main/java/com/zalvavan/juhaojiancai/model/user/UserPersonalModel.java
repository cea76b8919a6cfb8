/*
 * Holds the profile fields shown for the signed-in user, including the two third-party ids, as
 * plain strings with getters and setters. No field is validated or converted. The class is not
 * Serializable.
 */
package com.zalvavan.juhaojiancai.model.user;

public class UserPersonalModel {

    /**
     * head_img : 头像
     * login_name : 登录手机号
     * nick_name : 昵称
     * qqopen_id : qq
     * sex : 性别
     * user_id : 用户id
     * wxopen_id : 微信 ID
     */

    private String head_img;
    private String login_name;
    private String nick_name;
    /**
     * The id is kept exactly as received, so telling an unlinked account apart from a linked one
     * means checking for null or empty here.
     */
    private String qqopen_id;
    /**
     * Sex is a raw string, and this class does not map it to a label.
     */
    private String sex;
    private String user_id;
    /**
     * Handled the same way as qqopen_id: stored and returned unchanged.
     */
    private String wxopen_id;

    public String getHead_img() {
        return head_img;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getQqopen_id() {
        return qqopen_id;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWxopen_id() {
        return wxopen_id;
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

    public void setQqopen_id(String qqopen_id) {
        this.qqopen_id = qqopen_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWxopen_id(String wxopen_id) {
        this.wxopen_id = wxopen_id;
    }
}
