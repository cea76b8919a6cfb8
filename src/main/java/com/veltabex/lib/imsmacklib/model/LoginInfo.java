/*
 * Plain holder for a user name, a password and a token. UserAccountDao stores and reads back only
 * the user name and password, and UserInfoManager keeps its own token in a separate field.
 */
package com.veltabex.lib.imsmacklib.model;

public class LoginInfo {

    private String token;
    private String userName;
    private String passWord;


    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
