/*
 * Runnable that sends text as a message of the given type to a ChatInfo target through the
 * client's imlib. The callback is used only when imlib is null, to report SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.ChatInfo;

class LoadMessagesTask implements Runnable {
    final SmackIMClient client;
    final SmackIMClient.ResultCallback callback;
    final int messageType;
    final ChatInfo target;
    final String text;

    LoadMessagesTask(SmackIMClient client, SmackIMClient.ResultCallback callback, int messageType, ChatInfo target, String text) {
        this.client = client;
        this.callback = callback;
        this.messageType = messageType;
        this.target = target;
        this.text = text;
    }

    @Override
    public void run() {
        if (client.imlib == null) {
            if (callback != null) {
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            }
            return;
        }

        // No callback or listener goes to sendMessageOfType, so the send outcome is not reported
        // to the callback.
        client.imlib.sendMessageOfType(messageType, target, text);
    }
}
