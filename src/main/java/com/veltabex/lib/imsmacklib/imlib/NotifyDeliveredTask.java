/*
 * Main-thread relay posted by ListenerAdapter2.onStatusChanged. It first calls notifyMessageSent
 * on the MessageListenerDispatcher singleton, then passes the same message to the resend task's
 * listener, if there is one.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyDeliveredTask implements Runnable {
    final ListenerAdapter2 adapter;
    final HMMessage message;

    NotifyDeliveredTask(ListenerAdapter2 adapter, HMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().notifyMessageSent(message);
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onStatusChanged(message);
        }
    }
}
