// Stand-in for Rong Cloud IM's conversation model (io.rong.imlib.model.Conversation).
package io.rong.imlib.model;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;
    private Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    /** Conversation URIs name the type in lower case: rong://PACKAGE/conversation/private. */
    public enum ConversationType {
        /**
         * Only PRIVATE exists here; Rong Cloud's enum also has GROUP, CHATROOM, SYSTEM and other
         * types.
         */
        PRIVATE
    }
}
