/*
 * Runnable that looks up one conversation by type and key through the client's imlib and hands the
 * result to an optional ResultCallback. When imlib is null it reports SMACK_DISCONNECT and skips
 * the lookup.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMConversation;

class GetConversationTask implements Runnable {
    final SmackIMClient client;
    final SmackIMClient.ResultCallback callback;
    /**
     * Type and key are passed unchanged to imlib.getConversation; nothing here validates them, so
     * a null key reaches imlib as is.
     */
    final int conversationType;
    final String conversationKey;

    GetConversationTask(SmackIMClient client, SmackIMClient.ResultCallback callback, int conversationType, String conversationKey) {
        this.client = client;
        this.callback = callback;
        this.conversationType = conversationType;
        this.conversationKey = conversationKey;
    }

    /**
     * Reports on the main thread; a null callback makes the lookup result go unused.
     */
    @Override
    public void run() {
        if (client.imlib == null) {
            if (callback != null) {
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }

        HMConversation result = client.imlib.getConversation(conversationType, conversationKey);
        if (callback != null) {
            callback.notifyResult(result);
        }
    }
}
