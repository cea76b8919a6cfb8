/*
 * Posted by ListenerAdapter.onStatusChangedWithCode. It calls notifyMessageFailed on the
 * dispatcher, then forwards the message and the original code to onStatusChangedWithCode of the
 * recall task's listener, when non-null.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyMessageErrorTask implements Runnable {
    final ListenerAdapter adapter;
    final HMMessage message;
    final int errorCode;

    NotifyMessageErrorTask(ListenerAdapter adapter, HMMessage message, int errorCode) {
        this.adapter = adapter;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().notifyMessageFailed(message);
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onStatusChangedWithCode(message, errorCode);
        }
    }
}
