/*
 * Reads stored history for one peer from the library and hands the list to the callback; with no
 * library set, the callback gets SMACK_DISCONNECT instead.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.List;

class FetchMessagesTask implements Runnable {
    final SmackIMClient service;
    final SmackIMClient.ResultCallback callback;
    final int type;
    final String peer;
    final int limit;
    final int offset;

    FetchMessagesTask(SmackIMClient service, SmackIMClient.ResultCallback callback, int chatType, String peer, int limit, int offset) {
        this.service = service;
        this.callback = callback;
        this.type = chatType;
        this.peer = peer;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (null == service.imlib) {
            if (callback != null)
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            return;
        }
        // A limit of 0 means no cap: limit 0 with offset 20 asks for Integer.MAX_VALUE messages
        // starting at 20.
        final List<HMMessage> messages =
                service.imlib.getMessageHistory(type, peer, 0 == limit ? Integer.MAX_VALUE : limit, offset);
        // The list goes on exactly as the library returned it, even when it is empty.
        if (callback != null)
            callback.notifyResult(messages);
    }
}
