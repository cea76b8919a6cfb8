// Stand-in for Rong Cloud IM's client (io.rong.imlib.RongIMClient): accounts, conversations and messages live in memory in this process.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One client is one account's session. The app uses getInstance(); a test or the device makes a
 * second account with new RongIMClient(). Tokens are issued with registerToken (the server's part);
 * callbacks run at once on the caller's thread.
 */
public class RongIMClient {
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, RongIMClient> ONLINE = new HashMap<>();
    /** user id → (type:targetId → conversation in the list), and the message history. */
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Map<String, List<Message>>> HISTORY = new HashMap<>();
    private static RongIMClient instance;

    private String userId;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private final List<Runnable> changeListeners = new ArrayList<>();

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    /** The server's part: a token it hands out names this user. */
    public static void registerToken(String token, String userId) {
        TOKENS.put(token, userId);
    }

    /**
     * The token is only looked up in the in-memory map that registerToken fills, whereas Rong
     * Cloud's connect checks it with its server over the network.
     */
    public void connect(String token, ConnectCallback callback) {
        String id = TOKENS.get(token);
        if (id == null) {
            callback.onTokenIncorrect();
            return;
        }
        if (userId != null && !userId.equals(id)) {
            logout();
        }
        RongIMClient other = ONLINE.put(id, this);
        userId = id;
        if (other != null && other != this) {
            other.userId = null;
            other.statusChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
        statusChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(id);
    }

    public void logout() {
        if (userId != null && ONLINE.get(userId) == this) {
            ONLINE.remove(userId);
        }
        userId = null;
        notifyChanged();
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Runs the listener after every change of this account's conversations (the kit's views). */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /**
     * Delivery happens in-process inside this call, and a receiver that is not online gets no
     * push, whereas Rong Cloud sends through its server and pushes to offline devices.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId,
                            MessageContent content, ResultCallback<Message> callback) {
        if (userId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        String from = userId;
        Message sent = new Message(type, targetId, from, content);
        store(from, sent);
        notifyChanged();
        if (callback != null) {
            callback.onSuccess(sent);
        }
        if (!targetId.equals(from)) {
            // The receiver's copy sits in its conversation with the sender.
            Message received = new Message(type, from, from, content);
            store(targetId, received);
            RongIMClient peer = ONLINE.get(targetId);
            if (peer != null) {
                if (peer.receiveListener != null) {
                    // left is always 0 here because each message is delivered alone, whereas Rong
                    // Cloud counts down through a batch received together, such as offline
                    // messages.
                    peer.receiveListener.onReceived(received, 0);
                }
                peer.notifyChanged();
            }
        }
    }

    /** Pinned first, then the latest message first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Conversation> list = new ArrayList<>(conversations(userId).values());
        // Recency is judged by the process-wide message id rather than by message time as in Rong
        // Cloud, and a conversation with no message counts as id 0, so it sorts last among
        // unpinned ones.
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Integer.compare(messageId(b), messageId(a)));
        callback.onSuccess(list);
    }

    /** Answers null when the conversation is not in the list. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        callback.onSuccess(conversations(userId).get(key(type, targetId)));
    }

    /** Oldest first; removing a conversation from the list keeps its messages. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
                                   ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> messages = history(userId).get(key(type, targetId));
        callback.onSuccess(messages == null ? new ArrayList<>() : new ArrayList<>(messages));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId,
                                     boolean top, ResultCallback<Boolean> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        conversation(userId, type, targetId).setTop(top);
        notifyChanged();
        callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        if (userId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        boolean removed = conversations(userId).remove(key(type, targetId)) != null;
        notifyChanged();
        callback.onSuccess(removed);
    }

    private void statusChanged(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
        notifyChanged();
    }

    /** Runs the change listeners (the kit calls it when names change). */
    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private static void store(String owner, Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        history(owner).computeIfAbsent(key, k -> new ArrayList<>()).add(message);
        conversation(owner, message.getConversationType(), message.getTargetId()).setLatestMessage(message);
    }

    private static Conversation conversation(String owner, Conversation.ConversationType type, String targetId) {
        return conversations(owner).computeIfAbsent(key(type, targetId), k -> new Conversation(type, targetId));
    }

    private static Map<String, Conversation> conversations(String owner) {
        return CONVERSATIONS.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static Map<String, List<Message>> history(String owner) {
        return HISTORY.computeIfAbsent(owner, k -> new HashMap<>());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static int messageId(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        return latest == null ? 0 : latest.getMessageId();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token names no account. */
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
