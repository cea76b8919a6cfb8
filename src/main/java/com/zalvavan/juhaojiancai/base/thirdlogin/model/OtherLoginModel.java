/*
 * Serializable holder for a third-party sign-in result: the open id, nickname and avatar, each
 * with a getter and a setter, plus the ThirdLoginManager.LoginType. The type can only be written,
 * because the class has no getter for it, and it is serialized with the rest.
 */
package com.zalvavan.juhaojiancai.base.thirdlogin.model;

import com.zalvavan.juhaojiancai.base.login.ThirdLoginManager;
import java.io.Serializable;

/**
 * The identity a QQ or WeChat sign-in hands back.
 */
public class OtherLoginModel implements Serializable {
    private String openId;
    private String nickName;
    private String avatar;
    private ThirdLoginManager.LoginType type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(ThirdLoginManager.LoginType type) {
        this.type = type;
    }
}
