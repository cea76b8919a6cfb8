/*
 * Runnable that fetches the conversation list from the client's imlib and passes it to an optional
 * ResultCallback. When imlib is null it reports SMACK_DISCONNECT instead. With a null callback the
 * lookup still runs, but its result goes nowhere.
 */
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
     * Posts the result to the callback on the main thread.
     */
    @Override
    public void run() {
        // A null imlib ends the task before any lookup is attempted.
        if (client.imlib == null) {
            if (callback != null) {
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }

        List<HMConversation> result = client.imlib.getConversationList();
        if (callback != null) {
            callback.notifyResult(result);
        }
    }
}
