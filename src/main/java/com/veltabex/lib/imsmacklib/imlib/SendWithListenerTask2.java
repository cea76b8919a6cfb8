/*
 * Runnable that resends a message through imlib.resendMessage and relays status events to an
 * optional MessageStatusListener via ListenerAdapter2. When imlib is null it posts a
 * NotifyDisconnectTask2 instead.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class SendWithListenerTask2 implements Runnable {
    final SmackIMClient client;
    /**
     * ListenerAdapter2 and its Notify tasks read this field and null-check it before each call.
     */
    final MessageStatusListener listener;
    final HMMessage message;

    SendWithListenerTask2(SmackIMClient client, MessageStatusListener listener, HMMessage message) {
        this.client = client;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (client.imlib == null) {
            client.postToMain(new NotifyDisconnectTask2(this));
            return;
        }
        client.imlib.resendMessage(message, new ListenerAdapter2(this));
    }
}
