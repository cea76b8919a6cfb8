/*
 * Posted by ListenerAdapter2.onRead. It only forwards the message to the resend task's listener;
 * the dispatcher is not notified.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyMessageSentTask2 implements Runnable {
    final ListenerAdapter2 adapter;
    final HMMessage message;

    NotifyMessageSentTask2(ListenerAdapter2 adapter, HMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onRead(message);
        }
    }
}
