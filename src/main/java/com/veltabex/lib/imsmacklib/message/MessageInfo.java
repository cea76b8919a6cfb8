/*
 * Serializable metadata for one message: local auto-increment key, message id and time,
 * conversation type, send, read and direction states, the other party and the sender. The two
 * factories set opposite defaults for incoming and outgoing messages. The other party can arrive
 * as a JSON string in jsonInfo. getTargetInfo parses it on first access, caches the ChatInfo and
 * empties jsonInfo, so setJsonInfo only takes effect while no targetInfo is cached.
 */
package com.veltabex.lib.imsmacklib.message;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.veltabex.lib.imsmacklib.util.IdUtil;

/**
 * @class desc 消息信息
 *
 */
public class MessageInfo implements Serializable {

    // 自增id
    private int keyID;

    // 消息id
    private String msgID;

    // 消息时间
    private String msgTime;

    // 会话类型
    private int conversatcionType;

    // 发送状态
    private HMMessage.SendState sendState;

    // 阅读状态
    private HMMessage.ReadState readState;

    // 消息方向
    private HMMessage.Direction direction;

    // 会话方信息
    private ChatInfo targetInfo;

    // 发送方信息
    private UserInfo2 userInfo;

    // 会话方信息的json，首次读取会话方信息时解析
    private String jsonInfo;

    /**
     * Builds a ChatInfo from the id, name, loginName, avatar and sex keys of jsonInfo, with
     * optString giving "" for absent keys. If the JSON cannot be parsed, the ChatInfo is returned
     * with no fields set and jsonInfo is kept.
     */
    private ChatInfo parseTargetInfo() {

        ChatInfo info = null;
        try {
            info = new ChatInfo();
            JSONObject jsonObject = new JSONObject(getJsonInfo());
            info.setId(jsonObject.optString("id"));
            info.setName(jsonObject.optString("name"));
            info.setLoginName(jsonObject.optString("loginName"));
            info.setAvatar(jsonObject.optString("avatar"));
            info.setSex(jsonObject.optString("sex"));
            // Cleared only after a successful parse, so the same JSON is not parsed again.
            setJsonInfo("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;

    }

    /**
     * Incoming defaults are direction RECEIVE, state SEND and READ_NO; msgID and msgTime stay null
     * until the caller sets them.
     */
    public static MessageInfo createReceiveMessage(int conversationType) {
        MessageInfo info = new MessageInfo();
        info.setConversatcionType(conversationType);
        info.setDirection(HMMessage.Direction.RECEIVE);
        info.setSendState(HMMessage.SendState.SEND);
        info.setReadState(HMMessage.ReadState.READ_NO);
        return info;
    }

    /**
     * Outgoing defaults are a fresh timestamp id, direction SEND, state SENDING, READ_YES and the
     * current time string.
     */
    public static MessageInfo createSendMessage() {
        MessageInfo info = new MessageInfo();
        info.setMsgID(IdUtil.generateTimestampId());
        info.setDirection(HMMessage.Direction.SEND);
        info.setSendState(HMMessage.SendState.SENDING);
        info.setReadState(HMMessage.ReadState.READ_YES);
        info.setMsgTime(IdUtil.currentTimeString());
        return info;
    }

    public int getConversatcionType() {
        return conversatcionType;
    }

    public HMMessage.Direction getDirection() {
        return direction;
    }

    public String getJsonInfo() {
        return jsonInfo;
    }

    public int getKeyID() {
        return keyID;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public HMMessage.ReadState getReadState() {
        return readState;
    }

    public HMMessage.SendState getSendState() {
        return sendState;
    }

    /**
     * Parses only when nothing is cached and jsonInfo is non-empty. The result, even an empty
     * ChatInfo from bad JSON, is cached, so later calls do not retry. With neither set, it returns
     * null.
     */
    public ChatInfo getTargetInfo() {
        if (targetInfo == null && !TextUtils.isEmpty(jsonInfo)) {
            targetInfo = parseTargetInfo();
        }
        return targetInfo;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public void setConversatcionType(int conversatcionType) {
        this.conversatcionType = conversatcionType;
    }

    public void setDirection(HMMessage.Direction direction) {
        this.direction = direction;
    }

    public void setJsonInfo(String jsonInfo) {
        this.jsonInfo = jsonInfo;
    }


    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setReadState(HMMessage.ReadState readState) {
        this.readState = readState;
    }

    public void setSendState(HMMessage.SendState sendState) {
        this.sendState = sendState;
    }

    public void setTargetInfo(ChatInfo targetInfo) {
        this.targetInfo = targetInfo;
    }

    public void setUserInfo(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

}
