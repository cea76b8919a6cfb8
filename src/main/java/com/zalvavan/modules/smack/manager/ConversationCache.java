/*
 * Process-wide holder of the latest conversation list, created lazily through a nested holder
 * class.
 */
package com.zalvavan.modules.smack.manager;

import com.veltabex.lib.imsmacklib.message.HMConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationCache {

    private List<HMConversation> conversations= new ArrayList<>();

    public static ConversationCache getInstance(){
        return ConversationCacheHolder.INSTANCE;
    }

    /**
     * Null is ignored and keeps the old entries; any other list, even an empty one, replaces the
     * contents by copying its elements.
     */
    public void replaceConversations(List<HMConversation> conversations) {
        if (conversations != null) {
            this.conversations.clear();
            this.conversations.addAll(conversations);
        }
    }

    private static class ConversationCacheHolder{
        static ConversationCache INSTANCE=new ConversationCache();
    }
}
