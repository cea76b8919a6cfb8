/*
 * Holds a chat peer's id, name, login name, avatar and sex as a Serializable bean. toJson turns it
 * into a JSON string keyed by the field names. Plain getters and setters read and write each
 * field.
 */
package com.veltabex.lib.imsmacklib.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The chat peer; stored with each message as JSON (MessageInfo.parseTargetInfo reads the same keys).
 */
public class ChatInfo implements Serializable {
    private String id;
    private String name;
    private String loginName;
    private String avatar;
    private String sex;

    /**
     * The no-argument constructor leaves every field null, for filling in through the setters.
     */
    public ChatInfo() {
    }

    public ChatInfo(String id, String name, String loginName, String avatar) {
        // The four-argument form leaves sex null.
        this(id, name, loginName, avatar, null);
    }

    public ChatInfo(String id, String name, String loginName, String avatar, String sex) {
        this.id = id;
        this.name = name;
        this.loginName = loginName;
        this.avatar = avatar;
        this.sex = sex;
    }

    /**
     * With Android's org.json, putting a null value removes the key. So fields that are null are
     * left out of the string rather than written as null.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("name", name).put("loginName", loginName).put("avatar", avatar).put("sex", sex);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the keys added before the failure are still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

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
