/*
 * Holds the summary row for one conversation: the latest message's id, type, body and time, the
 * other party's id, name, login name and avatar, an unread count, send state, direction and
 * read/playing flags. fromMessage makes a row from a received or sent HMMessage, and
 * updateFromMessage refreshes it. updateFrom and copyOf copy a row field by field, and
 * createOutgoing starts an empty outgoing row. It is Parcelable: fields are written one by one
 * through ParcelUtil and read back by the Parcel constructor, which HMConversationCreator calls.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.IdUtil;
import com.veltabex.lib.imsmacklib.util.ParcelUtil;
import com.veltabex.lib.imsmacklib.util.ParseUtil;
import com.veltabex.lib.imsmacklib.message.body.TextMessageBody;

/**
 * @class desc 会话
 *
 */
public class HMConversation implements Parcelable {

    // 消息id
    private String msgId;

    // 会话类型
    private int type;

    // 联系人ID
    private String targetId;

    // 联系人名称
    private String targetName;

    // 联系人登录名
    private String loginName;

    // 会话头像
    private String avatar;

    // 消息类型
    private int msgType;

    // 消息内容
    private MessageBody body;

    /**
     * Free-form extra text; fromMessage sets it to an empty string, createOutgoing takes it from
     * the caller, and updateFromMessage leaves it as it was.
     */
    private String extraInfo;

    //发送时间
    private String msgTime;

    // 未读数
    private int unreadCount;

    // 发送状态
    private HMMessage.SendState sendState;

    // 消息方向
    private HMMessage.Direction direction;

    // 是否已读
    private boolean read;

    // 是否正在播放
    private boolean playing = false;

    public HMConversation() {

    }


    public String getLoginName() {
        return loginName;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * 转为通讯录
     */
    public ChatInfo toContactInfo() {
        ChatInfo contactInfo = new ChatInfo();
        contactInfo.setId(this.targetId);
        contactInfo.setName(this.targetName);
        contactInfo.setLoginName(this.loginName);
        contactInfo.setAvatar(this.avatar);
        // The sex is fixed to "0" since the row keeps no sex of its own.
        contactInfo.setSex("0");
        return contactInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public HMMessage.Direction getDirection() {
        return direction;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Parses msgTime as a long, handing 0L to ParseUtil as the default.
     */
    public long getMsgTimeMillis() {
        return ParseUtil.parseLong(msgTime, 0L);
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public HMMessage.SendState getSendState() {
        return sendState;
    }


    /**
     * Writes fifteen values in a fixed order that the Parcel constructor reads back one for one;
     * adding, removing or reordering a value here must be matched there, or every later value
     * lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtil.writeString(dest, getMsgId());
        ParcelUtil.writeInteger(dest, getType());
        ParcelUtil.writeString(dest, getTargetId());
        ParcelUtil.writeString(dest, getTargetName());
        ParcelUtil.writeString(dest, getLoginName());
        ParcelUtil.writeString(dest, getAvatar());
        ParcelUtil.writeInteger(dest, getMsgType());
        // getBody is used rather than the field, so a body with pending JSON content is parsed
        // before it is serialized.
        ParcelUtil.writeSerializable(dest, getBody());
        ParcelUtil.writeString(dest, getExtraInfo());
        ParcelUtil.writeString(dest, getMsgTime());
        ParcelUtil.writeInteger(dest, getUnreadCount());

        // Enums travel as int codes. A null send state is written as 0, which no SendState has, so
        // it is read back as SENDING; a null direction is read back as SEND.
        ParcelUtil.writeInteger(dest, getSendState() == null ? 0 : getSendState().getValue());
        ParcelUtil.writeInteger(dest, getDirection() != null ? getDirection().getValue() : 0);
        ParcelUtil.writeInteger(dest, isRead() ? 1 : 0);

        ParcelUtil.writeInteger(dest, isPlaying() ? 1 : 0);

    }


    public static final Parcelable.Creator<HMConversation> CREATOR = new HMConversationCreator();


    public int describeContents() {
        return 0;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    public int getType() {
        return type;
    }

    public HMConversation(Parcel source) {
        setMsgId(ParcelUtil.readString(source));
        setType(ParcelUtil.readInteger(source));
        setTargetId(ParcelUtil.readString(source));
        setTargetName(ParcelUtil.readString(source));
        setLoginName(ParcelUtil.readString(source));
        setAvatar(ParcelUtil.readString(source));
        setMsgType(ParcelUtil.readInteger(source));
        setBody((MessageBody) source.readSerializable());
        setExtraInfo(ParcelUtil.readString(source));
        setMsgTime(ParcelUtil.readString(source));
        setUnreadCount(ParcelUtil.readInteger(source));

        // setValue looks up the constant by its code, falling back to SENDING or SEND for an
        // unknown code such as 0.
        setSendState(HMMessage.SendState.setValue(ParcelUtil.readInteger(source)));
        setDirection(HMMessage.Direction.setValue(ParcelUtil.readInteger(source)));
        setRead(ParcelUtil.readInteger(source) == 1);
        setPlaying(ParcelUtil.readInteger(source) == 1);

    }

    /**
     * Parses the body lazily: whenever its JSON content is non-empty, jsonParse runs before the
     * body is returned, on every such call.
     */
    public MessageBody getBody() {
        if (!TextUtils.isEmpty(this.body.getJsonContent())) {
            this.body.jsonParse();
        }
        return body;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }

    public void setSendState(HMMessage.SendState sendState) {
        this.sendState = sendState;
    }

    public void setDirection(HMMessage.Direction direction) {
        this.direction = direction;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Overwrites the row with the newest message's id, type, contact details, body, time, send
     * state and direction. It raises the unread count only for a received message: 2 unread plus
     * an incoming message gives 3, while an outgoing one leaves it at 2. extraInfo, read and
     * playing are left untouched.
     */
    public void updateFromMessage(HMMessage message) {
        this.msgId = message.getMsgId();
        this.type = message.getConversationType();
        this.targetId = message.getTargetId();
        ChatInfo chatInfo = message.getTargetInfo();
        this.targetName = chatInfo.getName();
        this.loginName = chatInfo.getLoginName();
        this.avatar = chatInfo.getAvatar();
        this.msgType = message.getMsgType();
        this.body = message.getBody();
        this.msgTime = message.getMsgTime();
        // 增加未读数
        this.unreadCount = HMMessage.Direction.RECEIVE == message.getDirection() ? this.unreadCount + 1 : this.unreadCount;
        this.sendState = message.getSendState();
        this.direction = message.getDirection();
    }

    /**
     * Starts a row from one message, with unread count 1 if it was received and 0 if sent, an
     * empty extraInfo, and read and playing false by default.
     */
    public static HMConversation fromMessage(HMMessage message) {
        HMConversation conv = new HMConversation();
        ChatInfo chatInfo = message.getTargetInfo();
        conv.setMsgId(message.getMsgId());
        conv.setTargetId(chatInfo.getId());
        conv.setTargetName(chatInfo.getName());
        conv.setLoginName(chatInfo.getLoginName());
        conv.setAvatar(chatInfo.getAvatar());
        conv.setType(message.getConversationType());
        conv.setMsgType(message.getMsgType());
        conv.setBody(message.getBody());
        conv.setExtraInfo("");
        conv.setMsgTime(message.getMsgTime());
        conv.setSendState(message.getSendState());
        conv.setDirection(message.getDirection());
        // 增加未读数
        conv.setUnreadCount(HMMessage.Direction.RECEIVE == message.getDirection() ? 1 : 0);
        return conv;
    }

    /**
     * Copies every field from conversation, except that a name or avatar already set here is kept;
     * only a null one is replaced by the source's value.
     */
    public void updateFrom(HMConversation conversation) {
        String chatName = this.targetName;
        chatName = chatName == null ? conversation.getTargetName() : chatName;
        String chatIcon = this.avatar;
        chatIcon = chatIcon == null ? conversation.getAvatar() : chatIcon;
        this.msgId = conversation.getMsgId();
        this.type = conversation.getType();
        this.targetId = conversation.getTargetId();
        this.targetName = chatName;
        this.loginName = conversation.getLoginName();
        this.avatar = chatIcon;
        this.msgType = conversation.getMsgType();
        // Goes through getBody, so the source's pending JSON is parsed and the same body object is
        // then shared by both rows.
        this.body = conversation.getBody();
        this.extraInfo = conversation.getExtraInfo();
        this.msgTime = conversation.getMsgTime();
        this.unreadCount = conversation.getUnreadCount();
        this.sendState = conversation.getSendState();
        this.direction = conversation.getDirection();
        this.read = conversation.isRead();
        this.playing = conversation.isPlaying();
    }


    /**
     * A fresh row has a null name and avatar, so updateFrom takes both from other and the copy
     * matches it field for field, with the body object shared.
     */
    public static HMConversation copyOf(HMConversation other) {
        HMConversation conv = new HMConversation();
        conv.updateFrom(other);
        return conv;
    }

    /**
     * Builds an outgoing row from targetInfo alone: fresh timestamp id and current time, message
     * type 0 with an empty text body, no unread, direction SEND and state SEND_NO.
     */
    public static HMConversation createOutgoing(int conversationType, ChatInfo targetInfo, String extraInfo) {
        HMConversation conv = new HMConversation();

        conv.setMsgId(IdUtil.generateTimestampId());
        conv.setType(conversationType);
        conv.setTargetId(targetInfo.getId());
        conv.setTargetName(targetInfo.getName());
        conv.setLoginName(targetInfo.getLoginName());
        conv.setAvatar(targetInfo.getAvatar());

        conv.setMsgType(0);
        conv.setBody(new TextMessageBody(""));
        conv.setExtraInfo(extraInfo);
        conv.setMsgTime(IdUtil.currentTimeString());
        conv.setUnreadCount(0);

        conv.setSendState(HMMessage.SendState.SEND_NO);
        conv.setDirection(HMMessage.Direction.SEND);
        conv.setRead(false);
        conv.setPlaying(false);

        return conv;
    }


}
