/*
 * Pairs a MessageInfo, holding ids, time, direction, send and read state and the other party, with
 * a MessageBody holding the content; most accessors delegate to one of the two. createSend builds
 * outgoing messages with a text, image, audio, goods or custom body, and createReceive builds
 * received ones. parseReceived turns a Smack stanza carrying Jive properties into a received
 * message, or null. It is Parcelable: info and then body are written as Serializable objects and
 * read back in that order through HMMessageCreator. The nested enums give each state an int code
 * and a lookup with a fallback constant.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.ParseUtil;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.message.body.GoodsMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.veltabex.lib.imsmacklib.message.body.TextMessageBody;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.snyc.SyncVersion;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;

/**
 * @class desc 消息
 *
 */
public class HMMessage implements Parcelable {

    /**
     * Content part; when it is null, getBodyText gives "" and getMsgType gives 0.
     */
    MessageBody body;

    /**
     * Metadata part that the info-backed accessors read and write; the no-argument constructor
     * leaves it null.
     */
    MessageInfo info;

    public HMMessage() {
    }

    /**
     * Takes the id from the target ChatInfo, which MessageInfo may first parse from its stored
     * JSON.
     */
    public String getTargetId() {
        return info.getTargetInfo().getId();
    }

    public ChatInfo getTargetInfo() {
        return info.getTargetInfo();
    }

    public UserInfo2 getUserInfo() {
        return info.getUserInfo();
    }

    public MessageInfo getInfo() {
        return info;
    }

    public String getBodyText() {
        if (body != null) {
            return body.toMsgBody();
        } else {
            return "";
        }
    }

    public int getConversationType() {
        return info.getConversatcionType();
    }

    public HMMessage.Direction getDirection() {
        return info.getDirection();
    }

    public int getKeyId() {
        return info.getKeyID();
    }

    public String getMsgId() {
        return info.getMsgID();
    }

    /**
     * Parses the stored time string as a long, with 0L handed to ParseUtil as the default.
     */
    public long getMsgTimeMillis() {
        return ParseUtil.parseLong(info.getMsgTime(), 0L);
    }

    public String getMsgTime() {
        return info.getMsgTime();
    }

    public int getMsgType() {
        if (body != null) {
            return body.getMsgType();
        } else {
            return 0;
        }
    }

    /**
     * Reads info first, then body, matching writeToParcel; swapping either side would cast the
     * wrong object.
     */
    public HMMessage(Parcel source) {
        info = (MessageInfo) source.readSerializable();
        body = (MessageBody) source.readSerializable();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.info);
        dest.writeSerializable(this.body);
    }

    public static final Parcelable.Creator<HMMessage> CREATOR = new HMMessageCreator();

    public int describeContents() {
        return 0;
    }

    public HMMessage.SendState getSendState() {
        return info.getSendState();
    }

    public HMMessage(MessageInfo info) {
        this.info = info;
    }
    /*************************************************[配置方法 --> 基础]*************************************************/

    /**
     * 设置本地数据库 自增键id
     */
    public void setKeyId(int keyId) {
        info.setKeyID(keyId);
    }

    /*************************************************[配置方法 --> 图片、文件、视频场景]*************************************************/

    public static HMMessage createSend() {
        // New outgoing message: MessageInfo gives it a timestamp id, the current time, SENDING and
        // READ_YES, and it has no body until one is set.
        MessageInfo info = MessageInfo.createSendMessage();
        return new HMMessage(info);
    }

    /**
     * New incoming message of the given conversation type, marked RECEIVE, SEND and READ_NO; id,
     * time and target are left for the caller to set.
     */
    public static HMMessage createReceive(int type) {
        MessageInfo info = MessageInfo.createReceiveMessage(type);
        return new HMMessage(info);
    }

    /**
     * Turns a stanza into a received message, returning null at the first missing piece: no Jive
     * properties extension, a non-empty type property, no senderID, a body that cannot be built
     * for the media type, or no local part in the sender address.
     */
    public static HMMessage parseReceived(Message message) {
        JivePropertiesExtension recProperty = (JivePropertiesExtension)
                message.getExtension("properties", "http://www.jivesoftware.com/xmlns/xmpp/properties");
        if (recProperty == null) {
            return null;
        }
        // Only stanzas whose type property is absent or empty go on; any non-empty type makes this
        // return null.
        String type = (String) recProperty.getProperty("type");
        if (!(TextUtils.isEmpty(type))) {
            return null;
        }
        String senderId = (String) recProperty.getProperty("senderID");
        if (TextUtils.isEmpty(senderId)) {
            return null;
        }

        // Conversation type is always 0 for messages parsed here.
        HMMessage imMsg = createReceive(0);
        imMsg.setMsgId((String) recProperty.getProperty("msgID"));
        imMsg.setMsgTime(SyncVersion.of(message));

        // msgMediaType is passed to ParseUtil with default 0, and that media type goes with the
        // raw stanza body text to MessageBody.createReceiveJsonBody.
        int mediaType = ParseUtil.parseInt((String) recProperty.getProperty("msgMediaType"), 0);
        MessageBody body = MessageBody.createReceiveJsonBody(mediaType, message.getBody());
        if (body == null) {
            // body 无法解析
            return null;
        }
        imMsg.setBody(body);

        String loginName = null;
        // Any exception while reading the sender's local part, such as a null from address, leaves
        // loginName null, and the message is dropped.
        try {
            loginName = message.getFrom().getLocalpartOrNull().toString();
        } catch (Exception ignored) {}

        if (loginName == null) {
            return null;
        }

        // The display name falls back to the login name when senderNickName is empty.
        String senderName = (String) recProperty.getProperty("senderNickName");
        if (TextUtils.isEmpty(senderName)) {
            senderName = loginName;
        }
        // Sex becomes "0" when the property is empty and "1" for any other value.
        String senderSex = (String) recProperty.getProperty("senderSex");
        if (TextUtils.isEmpty(senderSex)) {
            senderSex = "0";
        } else {
            senderSex = "1";
        }
        String senderHead = (String) recProperty.getProperty("senderHead");
        imMsg.setTargetInfo(new ChatInfo(senderId, senderName, loginName, senderHead, senderSex));

        return imMsg;
    }


    public static HMMessage parseXmpp(Message message) {
        return null;
    }

    public static HMMessage createWithCustomBody(CustomMessageBody body) {
        HMMessage msg = createSend();
        msg.setBody(body);
        return msg;
    }

    public static HMMessage createWithGoodsBody(GoodsMessageBody body) {
        HMMessage msg = createSend();
        msg.setBody(body);
        return msg;
    }


    public static HMMessage createWithAudioBody(String localPath, String audioLength) {
        HMMessage msg = createSend();
        AudioMessageBody body = new AudioMessageBody(localPath, audioLength);
        // New audio messages start with play state PLAY_YES.
        body.setPlayStatus(PlayState.PLAY_YES);
        msg.setBody(body);
        return msg;
    }

    public static HMMessage createWithImageBody(String localPath, boolean isFile) {
        HMMessage msg = createSend();
        ImageMessageBody body = new ImageMessageBody(localPath, isFile);
        msg.setBody(body);
        return msg;
    }

    /**
     * Returns null for an empty string instead of building a message.
     */
    public static HMMessage createWithText(String txt) {
        if (txt.length() > 0) {
            HMMessage msg = createSend();
            TextMessageBody body = new TextMessageBody(txt);
            msg.setBody(body);
            return msg;
        } else {
            return null;
        }
    }

    public void setBody(MessageBody body) {
        this.body = body;
    }


    /**
     * Same lazy parse as HMConversation.getBody: non-empty JSON content triggers jsonParse on
     * every such call.
     */
    public MessageBody getBody() {
        if (!TextUtils.isEmpty(this.body.getJsonContent())) {
            this.body.jsonParse();
        }
        return body;
    }


    public void setSendState(SendState state) {
        info.setSendState(state);
    }

    /*************************************************[Getter/Setter]*************************************************/

    public PlayState getPlayStatus2() {
        // Bodies that are missing or not audio report PLAY_YES.
        return body != null && body instanceof AudioMessageBody ? ((AudioMessageBody) body).getPlayStatus() : PlayState.PLAY_YES;
    }

    public void setPlayStatus2(PlayState status) {
        if (body != null) {
            ((AudioMessageBody) body).setPlayStatus(status);
        }
    }

    public ReadState getReadState() {
        return info.getReadState();
    }

    public void setMsgId(String msgId) {
        info.setMsgID(msgId);
    }

    public void setConversationType(int type) {
        info.setConversatcionType(type);
    }

    public void setTargetInfo(ChatInfo targetInfo) {
        info.setTargetInfo(targetInfo);
    }

    public void setUserInfo(UserInfo2 userInfo) {
        info.setUserInfo(userInfo);
    }

    public void setMsgTime(String msgTime) {
        info.setMsgTime(msgTime);

    }

    public enum Direction {
        SEND(0),
        RECEIVE(1);
        private int value = 0;

        Direction(int value) {
            this.value = value;
        }

        /**
         * Looks up the constant whose code equals value; an unknown code gives SEND.
         */
        public static Direction setValue(int value) {
            for (Direction c : Direction.values()) {
                if (value == c.getValue()) {
                    return c;
                }
            }
            return SEND;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SendState {
        SENDING(1),
        FAILED(2),
        SEND(3),
        SEND_NO(4);
        /**
         * This initializer is always replaced by the constructor argument.
         */
        private int value = 3;

        SendState(int value) {
            this.value = value;
        }

        public static SendState setValue(int value) {
            for (SendState c : SendState.values()) {
                if (value == c.getValue()) {
                    return c;
                }
            }
            // Unknown codes, including the 0 that HMConversation writes for a null state, map to
            // SENDING.
            return SENDING;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ReadState {
        READ_NO(1),
        READ_YES(2);
        private int value = 1;

        ReadState(int value) {
            this.value = value;
        }

        public static ReadState setValue(int value) {
            for (ReadState c : ReadState.values()) {
                if (value == c.getValue()) {
                    return c;
                }
            }
            // Unknown codes map to READ_YES.
            return READ_YES;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlayState {
        PLAY_NO(1),
        PLAY_YES(2);
        private int value = 1;

        PlayState(int value) {
            this.value = value;
        }

        public static PlayState setValue(int value) {
            for (PlayState c : PlayState.values()) {
                if (value == c.getValue()) {
                    return c;
                }
            }
            // Unknown codes map to PLAY_YES.
            return PLAY_YES;
        }

        public int getValue() {
            return value;
        }
    }

}
