/*
 * Serializable bean with id, name, login name, avatar and sex, each read and written through a
 * plain getter and setter. It has the same fields as ChatInfo but no constructors taking them and
 * no JSON form.
 */
package com.veltabex.lib.imsmacklib.message;

import java.io.Serializable;

/**
 * The sender of an outgoing message, i.e. the logged-in user.
 */
public class UserInfo2 implements Serializable {
    /**
     * Every field stays null until its setter is called.
     */
    private String id;
    private String name;
    private String loginName;
    private String avatar;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
