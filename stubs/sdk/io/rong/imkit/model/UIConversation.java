// Stand-in for Rong Cloud IMKit's conversation-list row (io.rong.imkit.model.UIConversation).
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * Only the type and the target id are exposed, whereas IMKit's UIConversation also carries a
 * title, an unread count and more.
 */
public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }
}
