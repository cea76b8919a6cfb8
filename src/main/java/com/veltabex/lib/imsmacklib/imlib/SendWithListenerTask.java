/*
 * Runnable that recalls a message through imlib.recallMessage and relays status events to an
 * optional MessageStatusListener via ListenerAdapter. When imlib is null it posts a
 * NotifyDisconnectTask instead.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class SendWithListenerTask implements Runnable {
    final SmackIMClient client;
    /**
     * Read later by ListenerAdapter and the Notify tasks; each use is null-checked.
     */
    final MessageStatusListener listener;
    final HMMessage message;

    SendWithListenerTask(SmackIMClient client, MessageStatusListener listener, HMMessage message) {
        this.client = client;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (client.imlib == null) {
            client.postToMain(new NotifyDisconnectTask(this));
            return;
        }

        client.imlib.recallMessage(message, new ListenerAdapter(this));
    }
}
