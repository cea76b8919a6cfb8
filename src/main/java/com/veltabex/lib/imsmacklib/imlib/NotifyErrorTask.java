/*
 * Posted by ListenerAdapter2 when imlib reports a status with a code. It calls notifyMessageSent
 * on the dispatcher for the message, then forwards the message and code unchanged to the resend
 * task's listener, if present.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyErrorTask implements Runnable {
    final ListenerAdapter2 adapter;
    final HMMessage message;
    final int errorCode;

    NotifyErrorTask(ListenerAdapter2 adapter, HMMessage message, int errorCode) {
        this.adapter = adapter;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().notifyMessageSent(message);
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onStatusChangedWithCode(message, errorCode);
        }
    }
}
