/*
 * Posted by SendCallbackAdapter.onStatusChanged. It delivers the message as the result to the
 * owning SendMessageTask's callback, and is skipped when that callback is null.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyMessageTask implements Runnable {
    final SendCallbackAdapter adapter;
    final HMMessage message;

    NotifyMessageTask(SendCallbackAdapter adapter, HMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        if (adapter.sendTask.callback != null) {
            adapter.sendTask.callback.deliverResult(message);
        }
    }
}
