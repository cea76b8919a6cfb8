/*
 * Runs after postToMain and broadcasts one message, first to MessageListenerDispatcher and then to
 * ConnectionListenerDispatcher as a received message.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.ConnectionListenerDispatcher;
import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class SaveChatNotifier implements Runnable {

    final SaveChatCallback task;
    final Object message;

    SaveChatNotifier(SaveChatCallback task, Object m) {
        this.task = task;
        message = m;
    }

    @Override
    public void run() {
        // The stored result must be an HMMessage, or both casts throw ClassCastException.
        MessageListenerDispatcher.getInstance().dispatchMessage((HMMessage) message);
        ConnectionListenerDispatcher.getInstance().notifyMessageReceived((HMMessage) message);
    }
}
