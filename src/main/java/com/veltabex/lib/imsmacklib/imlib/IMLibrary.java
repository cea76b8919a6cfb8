/*
 * Contract for the XMPP-backed messaging engine that SmackIMClient holds as imlib and creates as
 * an XmppImChannel. SmackIMClient calls start, syncVersion, disconnect and getConnection on it
 * directly. The other operations cover sending, resending, recalling and batching messages,
 * reading history and conversations, deleting, and querying group members. They take callbacks or
 * listeners so that results can arrive later. Messages and conversations are addressed by a
 * numeric type and a recipient string.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.os.RemoteException;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.imlib.callback.CompletionCallback;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Message;

public interface IMLibrary {
    void start();

    long sendMessage(HMMessage msg, SmackIMClient.ResultCallback callback);

    List<HMMessage> getMessageHistory(int messageType,
                                             String to,
                                             int limit, int offset);

    void recallMessage(HMMessage message, MessageStatusListener listener);

    void sendMessageOfType(int messageType, ChatInfo chatInfo, String to);

    List<HMConversation> getConversationList();
    HMConversation getConversation(int type, String to);

    boolean deleteConversation(int type, String to);

    void deleteMessage(int messageId, String to, SmackIMClient.ResultCallback callback);

    boolean queryGroupMembers(int messageType, String to, List<String> fileds);

    void sendStanza(Message message, SmackIMClient.ResultCallback result);

    void resendMessage(HMMessage msg, MessageStatusListener listener);

    void sendMessageAsync(HMMessage msg, MessageStatusListener listener);

    void syncVersion(String version);

    void connect(LoginInfo info, SmackIMClient.BooleanCallback callback);

    /**
     * SmackIMClient passes a DisconnectCallback here, which marks the client disconnected on
     * either outcome.
     */
    void disconnect(CompletionCallback completionCallback) throws RemoteException;

    void sendBatch(List<Message> messages, SmackIMClient.ResultCallback resultCallback);

    AbstractXMPPConnection getConnection();
}
