package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMConversation;

import java.util.List;

class GetConversationListTask implements Runnable {
    final SmackIMClient client;
    final SmackIMClient.ResultCallback callback;

    GetConversationListTask(SmackIMClient client, SmackIMClient.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * Runs the callback directly on this task's thread.
     */
    @Override
    public void run() {
        if (client.imlib == null) {
            if (callback != null) {
                callback.deliverError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }

        // The list is handed to the callback as returned.
        List<HMConversation> result = client.imlib.getConversationList();
        if (callback != null) {
            callback.deliverResult(result);
        }
    }
}
