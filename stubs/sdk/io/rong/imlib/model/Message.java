// Stand-in for Rong Cloud IM's message (io.rong.imlib.model.Message): one account's copy of a sent or received message.
package io.rong.imlib.model;

import java.util.concurrent.atomic.AtomicInteger;

public class Message {
    private static final AtomicInteger IDS = new AtomicInteger();

    /**
     * Ids come from one counter shared by every account in the process and sentTime from the local
     * clock, whereas Rong Cloud uses local database ids and server time.
     */
    private final int messageId = IDS.incrementAndGet();
    private final long sentTime = System.currentTimeMillis();
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId,
                   String senderUserId, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}
