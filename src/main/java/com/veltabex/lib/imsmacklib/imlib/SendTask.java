/*
 * Stores one HMMessage through the library's sendMessage and reports the returned index to the
 * callback; a missing library yields SMACK_DISCONNECT.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMMessage;

class SendTask implements Runnable {
    final SmackIMClient service;
    final SmackIMClient.ResultCallback callback;

    final HMMessage message;

    SendTask(SmackIMClient service, SmackIMClient.ResultCallback callback, HMMessage message) {
        this.service = service;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (null == service.imlib) {
            if (callback != null)
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            return;
        }

        // No status callback is passed, so the returned index is the only sign of the outcome.
        long index = service.imlib.sendMessage(message, null);
        // A negative index such as -1 leaves the callback unanswered.
        if (index >= 0) {
            if (callback != null)
                callback.notifyResult(index);
        }
    }
}
