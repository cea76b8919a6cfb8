/*
 * Implements IMLibrary over one cached Smack XMPP TCP connection and the local message and
 * conversation stores. getConnection builds or reuses the connection, and connect opens and
 * authenticates it; start, syncVersion and sending all use that same field, so they depend on a
 * successful connect. Outgoing messages run through recallMessage or sendMessageAsync, then
 * resendMessage, sendMessageViaSmack and sendStanzaWithResponse. Parsed packets are saved through
 * sendStanza (one at a time) or sendBatch (grouped by target), and most other methods delegate
 * straight to ChatDatabaseManager or ConversationDao.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.os.RemoteException;
import android.util.Log;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.database.ConversationDao;
import com.veltabex.lib.imsmacklib.imlib.callback.CompletionCallback;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.MessageInfo;
import com.veltabex.lib.imsmacklib.message.UserInfo2;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgPage;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * 实现xmpp协议的ImLibrary
 */
public final class XmppImChannel implements IMLibrary {
    /**
     * The chat server's address and XMPP domain; the device stand-in and the tests point them at
     * their loopback server.
     */
    public static String host = "im-server.example";
    public static int port = 5222;
    /**
     * Static and shared by every instance. createConnection reads them each time it runs, so a
     * change applies to the next new connection. domain also ends every recipient address: login
     * name u1 becomes u1@sx.
     */
    public static String domain = "sx";

    /**
     * The single connection: null before getConnection, after disconnect, or when creation failed,
     * and replaced whenever it is found not connected.
     */
    private AbstractXMPPConnection connection;

    /**
     * Builds a plain TCP configuration with no TLS, no compression and no automatic presence,
     * which is why connect sends presence itself. InetAddress.getByName resolves host here and may
     * throw; getConnection turns that into a null connection.
     */
    private AbstractXMPPConnection createConnection() throws Exception {
        XMPPTCPConnectionConfiguration config =
                XMPPTCPConnectionConfiguration.builder()
                        .setHostAddress(InetAddress.getByName(host)).setPort(port).setXmppDomain(domain)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).setDebuggerEnabled(false)
                        .setCompressionEnabled(false).setSendPresence(false).setResource("app").build();

        connection = new XMPPTCPConnection(config);

        connection.setReplyTimeout(6 * 1000);

        return connection;
    }

    /**
     * Turns an HMMessage into a chat stanza and sends it with a response listener. If the
     * recipient address fails stringprep, or the sender info is missing, the listener gets
     * XMPP_MESSAGE_SEND_FA and nothing is sent.
     */
    private void sendMessageViaSmack(HMMessage bean, final MessageStatusListener listener) {
        final MessageInfo messageInfo = bean.getInfo();
        final ChatInfo targetInfo = messageInfo.getTargetInfo();
        final UserInfo2 userInfo = messageInfo.getUserInfo();

        LogUtil.logInfo("xiao", "sendMessageForSmack==" + targetInfo + "==" + userInfo);
        Jid jid = null;
        try {
            jid = JidCreate.from(targetInfo.getLoginName() + "@" + domain);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }

        if (jid == null || userInfo == null) {
            if (listener != null) {
                listener.onStatusChangedWithCode(bean, SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
            }
            return;
        }
        Message message = new Message(jid, Message.Type.chat);
        message.setStanzaId(messageInfo.getMsgID());
        message.setBody(bean.getBody().toMsgBody());

        // Sender details and metadata travel as Jive properties; the media type is sent as text,
        // so type 1 becomes "1".
        JivePropertiesExtension pe = new JivePropertiesExtension();
        pe.setProperty("msgID", messageInfo.getMsgID());
        pe.setProperty("msgMediaType", bean.getMsgType() + "");
        pe.setProperty("sendTimeSpan", messageInfo.getMsgTime());
        pe.setProperty("senderNickName", userInfo.getName());
        pe.setProperty("senderID", userInfo.getId());
        pe.setProperty("senderSex", userInfo.getSex());
        pe.setProperty("senderHead", userInfo.getAvatar());
        message.addExtension(pe);
        sendStanzaWithResponse(message, new SendResultCallback(this, listener, bean));
    }


    /**
     * Opens and logs in the cached connection on the calling thread. A null LoginInfo ends with
     * onDone, a connection that cannot be built gives XMPP_CONNECTION_ERROR, and any exception
     * while connecting or logging in gives XMPP_LOGIN_ERROR.
     */
    @Override
    public void connect(LoginInfo loginInfo, SmackIMClient.BooleanCallback callback) {
        if (loginInfo == null) {
            if (callback != null) callback.onDone();
            return;
        }
        LogUtil.logInfo("xiao", "login");


        getConnection();
        if (null == connection) {
            if (callback != null)
                callback.deliverError(SmackIMClient.ErrorCode.XMPP_CONNECTION_ERROR);
            return;
        }
        try {
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (!connection.isAuthenticated()) {
                connection.login(loginInfo.getPassWord(), loginInfo.getToken());
                // Needed because the configuration turns off automatic presence; without it the
                // server would not see this client as available.
                Presence presence = new Presence(Presence.Type.available);
                connection.sendStanza(presence);
            }
            if (callback != null) callback.deliverResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("xiao",
                    "xmpp login error== " + Log.getStackTraceString(e));
            // a stream with a failed login can't log in again: the next try starts a new one
            if (connection.isConnected()) connection.disconnect();
            if (callback != null)
                callback.deliverError(SmackIMClient.ErrorCode.XMPP_LOGIN_ERROR);
        }
    }

    /**
     * Returns the cached connection while it is connected. Otherwise it drops that connection
     * without disconnecting and builds a fresh, not yet connected one, or returns null if building
     * throws. A connected but unauthenticated connection is kept, so connect can go straight to
     * login.
     */
    @Override
    public AbstractXMPPConnection getConnection() {
        if (connection != null && connection.isConnected()) {
            return connection;
        }

        connection = null;
        try {
            connection = createConnection();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logInfo("xiao", "getXMPPConnection==" + Log.getStackTraceString(e));
            connection = null;
        }
        return connection;
    }

    @Override
    public HMConversation getConversation(int targetType, String targetId) {
        return ConversationDao.getInstance().getConversation(targetType, targetId);
    }

    @Override
    public List<HMConversation> getConversationList() {
        return ConversationDao.getInstance().getConversations();
    }

    /**
     * Only inserts the message into the database and returns its row id; SendTask treats 0 or more
     * as success.
     */
    @Override
    public long sendMessage(HMMessage bean, SmackIMClient.ResultCallback callback) {
        return ChatDatabaseManager.getInstance().insertMessage(bean);
    }

    @Override
    public void sendMessageAsync(HMMessage bean, final MessageStatusListener listener) {
        resendMessage(bean, listener);
    }

    /**
     * Stores the message, marks it SENDING, tells the listener through onRead, and then sends it
     * via resendMessage. An insert result of -1 reports XMPP_MESSAGE_SEND_FA with a null message
     * and stops.
     */
    @Override
    public void recallMessage(HMMessage bean, MessageStatusListener listener) {

        long id = ChatDatabaseManager.getInstance().insertMessage(bean);
        LogUtil.logInfo("xiao", "sendMessage==keyid==" + id);
        if (id == -1) {
            if (listener != null) {
                listener.onStatusChangedWithCode(null, SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
            }
            return;
        }
        // The long row id is narrowed to int, so an id of 2147483648 would become -2147483648.
        bean.setKeyId((int) id);
        bean.setSendState(HMMessage.SendState.SENDING);

        if (listener != null) {
            listener.onRead(bean);
        }
        resendMessage(bean, listener);
    }

    /**
     * Closes and forgets the connection, so the next getConnection builds a new one; with no
     * connection, the callback gets onFailure(0).
     */
    @Override
    public void disconnect(CompletionCallback callback) throws RemoteException {
        if (connection != null) {
            connection.disconnect();
            connection = null;
            if (callback != null)
                callback.onComplete();
        } else {
            if (callback != null)
                callback.onFailure(0);
        }
    }

    /**
     * 请求离线消息数量
     */
    @Override
    public void start() {
        // Any failure, including a NullPointerException while connection is still null, is caught
        // and only printed, so the caller gets no signal.
        OfflineMsgAmount offlineMsgAmount = new OfflineMsgAmount();
        try {
            connection.sendStanza(offlineMsgAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncVersion(String version) {
        OfflineMsgPage offlineMsgPage = new OfflineMsgPage();
        offlineMsgPage.setLimit("30");
        offlineMsgPage.setVersion(version);
        try {
            connection.sendStanza(offlineMsgPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送单条消息，通过sendStanzaWithResponseCallback发送
     *
     * @param stanza 需发送的数据
     */
    private synchronized void sendStanzaWithResponse(Message stanza, ResultCallback callback) {
        try {
            // ResponseFilter selects the reply to this stanza. StanzaResponseListener receives
            // that reply, and StanzaExceptionCallback receives an error or reply timeout; both
            // wrap the caller's callback.
            connection.sendStanzaWithResponseCallback(stanza,
                    new ResponseFilter(this, stanza),
                    new StanzaResponseListener(this, callback),
                    new StanzaExceptionCallback(this, callback));

        } catch (Exception e) {
            LogUtil.logError("xiao", "sendStanzaWithResponse==Exception==" + Log.getStackTraceString(e));
            if (e instanceof SmackException.NotConnectedException) {
                SmackIMClient.getInstance().notifyDisconnected();
            }
            e.printStackTrace();
            if (callback != null)
                callback.onError(SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }

    @Override
    public boolean deleteConversation(int targetType, String targetId) {
        return ChatDatabaseManager.getInstance().deleteMessages(targetType, targetId);
    }

    @Override
    public void sendMessageOfType(int targetType, ChatInfo user, String text) {
        ConversationDao.getInstance().saveDraft(targetType, user, text);
    }

    @Override
    public void deleteMessage(int targetType, String targetId, SmackIMClient.ResultCallback callback) {
        // Only a true result reaches the callback, so a false result is reported to no one.
        boolean result = ChatDatabaseManager.getInstance().clearConversation(targetType, targetId);
        if (result && callback != null)
            callback.deliverResult(result);
    }

    @Override
    public List<HMMessage> getMessageHistory(int targetType, String targetId, int limit, int offset) {
        return ChatDatabaseManager.getInstance().queryMessages(targetType, targetId, limit, offset);
    }

    @Override
    public boolean queryGroupMembers(int targetType, String targetId, List<String> values) {
        return ChatDatabaseManager.getInstance().saveMessages(targetType, targetId, values);
    }

    /**
     * Parses a batch of packets, groups the chat messages by target id, and saves the groups in
     * one ChatDatabaseManager call, then delivers the map that call returns. Packets that do not
     * parse are skipped.
     */
    @Override
    public void sendBatch(List<Message> packets, SmackIMClient.ResultCallback callback) {
        Map<String, List<HMMessage>> chatMessageMap = new HashMap<>();
        Map<String, List<HMMessage>> groupMessageMap = new HashMap<>();
        for (Message packet : packets) {
            if (Message.Type.chat == packet.getType()) {
                HMMessage hmMessage = HMMessage.parseReceived(packet);
                if (null == hmMessage) {
                    continue;
                }
                String targetId = hmMessage.getTargetId();
                // Packets to A, B, A give {A: [first, third], B: [second]}, keeping arrival order
                // within each list.
                if (chatMessageMap.containsKey(targetId)) {
                    chatMessageMap.get(targetId).add(hmMessage);
                } else {
                    List<HMMessage> messageList = new ArrayList<>();
                    messageList.add(hmMessage);
                    chatMessageMap.put(targetId, messageList);
                }
            } else if (Message.Type.groupchat == packet.getType()) {
                //TODO 群聊消息
            }
        }
        // True when no packet produced a message, for example an empty batch; the callback then
        // gets null instead of a map.
        if (chatMessageMap.size() <= 0 && groupMessageMap.size() <= 0) {
            if (callback != null) {
                callback.deliverResult(null);
            }
            return;
        }

        Map<String, List<HMMessage>> resultMap = ChatDatabaseManager.getInstance().saveMessageMap(chatMessageMap, groupMessageMap);

        if (callback != null) {
            callback.deliverResult(resultMap);
        }
    }

    /**
     * Parses and saves one stanza and delivers the resulting HMMessage. The packet must carry a
     * Jive properties extension, else the callback gets PARAMETER_ERROR. Chat and groupchat use
     * different parsers, and any other type returns without calling the callback.
     */
    @Override
    public void sendStanza(Message packet, SmackIMClient.ResultCallback callback) {
        JivePropertiesExtension pe = (JivePropertiesExtension) packet.getExtension("properties",
                "http://www.jivesoftware.com/xmlns/xmpp/properties");
        if (pe == null) {
            if (callback != null)
                callback.deliverError(SmackIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (packet.getType() == Message.Type.chat) {
            HMMessage bean = toChatMessage(packet);
            if (bean != null) {
                if (callback != null)
                    callback.deliverResult(bean);
            } else {
                if (callback != null)
                    callback.deliverError(SmackIMClient.ErrorCode.PARAMETER_ERROR);
            }
        } else if (packet.getType() == Message.Type.groupchat) {
            HMMessage bean = toGroupMessage(packet);
            if (bean != null) {
                if (callback != null)
                    callback.deliverResult(bean);
            } else {
                if (callback != null)
                    callback.deliverError(SmackIMClient.ErrorCode.PARAMETER_ERROR);
            }
        }
    }

    /**
     * Parses with parseReceived and saves the message. The row id becomes the key id only when the
     * save returned 0 or more, so a failed save still returns the parsed message, just without a
     * key.
     */
    private HMMessage toChatMessage(Message packet) {
        HMMessage bean = HMMessage.parseReceived(packet);
        if (bean != null) {
            long cindex = ChatDatabaseManager.getInstance().saveMessage(bean);
            if (cindex > -1) {
                bean.setKeyId((int) cindex);
            }
        }
        return bean;
    }

    private HMMessage toGroupMessage(Message packet) {
        HMMessage bean = HMMessage.parseXmpp(packet);
        if (bean != null) {
            long cindex = ChatDatabaseManager.getInstance().saveMessage(bean);
            if (cindex > -1) {
                bean.setKeyId((int) cindex);
            }
        }
        return bean;
    }

    /**
     * Prepares media and then sends: for type 1 or 2 the listener hears onDelivered and the body's
     * local form is written with updateLastMsg. A media body whose isLocal() is true is not sent
     * and is marked FAILED instead. Any other type goes straight to sendMessageViaSmack.
     */
    @Override
    public void resendMessage(HMMessage bean, final MessageStatusListener listener) {
        boolean canSend = true;
        if (1 == bean.getMsgType()) {//图片
            // The listener is used here without a check, so types 1 and 2 need a non-null
            // listener.
            listener.onDelivered(bean);
            ImageMessageBody imageMessageBody = (ImageMessageBody) bean.getBody();
            if (!imageMessageBody.isLocal()) {
                ChatDatabaseManager.getInstance().updateLastMsg(bean.getConversationType(), bean.getMsgId(), imageMessageBody.toLocalBody());
            } else {
                canSend = false;
            }
        } else if (2 == bean.getMsgType()) {//音频
            listener.onDelivered(bean);
            AudioMessageBody audioMessageBody = (AudioMessageBody) bean.getBody();
            if (!audioMessageBody.isLocal()) {
                ChatDatabaseManager.getInstance().updateLastMsg(bean.getConversationType(), bean.getMsgId(), audioMessageBody.toLocalBody());
            } else {
                canSend = false;
            }
        }
        if (canSend) {
            sendMessageViaSmack(bean, new MessageSendCallback(this, listener));
        } else {
            // The FAILED state is saved to the bean and the database only when a listener is
            // present; with none, the failure is not recorded anywhere.
            if (listener != null) {
                bean.setSendState(HMMessage.SendState.FAILED);
                ChatDatabaseManager.getInstance().updateMessage(bean.getConversationType(), bean.getMsgId(), HMMessage.SendState.FAILED);
                if (listener != null) listener.onStatusChangedWithCode(bean, SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
            }
        }
    }
}
