/*
 * Posted by ListenerAdapter.onStatusChanged. It calls notifyMessageFailed on the dispatcher, then
 * passes the message to onStatusChanged of the recall task's listener, if one was given.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class NotifyMessageAckTask implements Runnable {
    final ListenerAdapter adapter;
    final HMMessage message;

    NotifyMessageAckTask(ListenerAdapter adapter, HMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().notifyMessageFailed(message);
        if (adapter.sendTask.listener != null) {
            adapter.sendTask.listener.onStatusChanged(message);
        }
    }
}
