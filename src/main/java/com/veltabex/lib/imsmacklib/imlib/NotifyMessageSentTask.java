/*
 * Posted by ListenerAdapter.onRead. It calls notifyMessageFailed on the dispatcher for the
 * message, then forwards it to onRead of the recall task's listener, when that listener is
 * non-null.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyMessageSentTask implements Runnable {
    final ListenerAdapter adapter;
    final HMMessage message;

    NotifyMessageSentTask(ListenerAdapter adapter, HMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().notifyMessageFailed(message);
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onRead(message);
        }
    }
}
