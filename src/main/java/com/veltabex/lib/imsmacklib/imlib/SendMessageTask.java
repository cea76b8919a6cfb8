/*
 * Runnable that sends a message through imlib.sendMessageAsync and routes its status events to a
 * ResultCallback via SendCallbackAdapter. When imlib is null it instead posts a DisconnectNotifier
 * built from this task to the main thread.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.message.HMMessage;

class SendMessageTask implements Runnable {
    final SmackIMClient client;
    final SmackIMClient.ResultCallback callback;
    final HMMessage message;

    SendMessageTask(SmackIMClient client, SmackIMClient.ResultCallback callback, HMMessage message) {
        this.client = client;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (client.imlib == null) {
            client.postToMain(new DisconnectNotifier(this));
            return;
        }

        // The adapter keeps a reference to this task to reach its client and callback when events
        // arrive later.
        client.imlib.sendMessageAsync(message, new SendCallbackAdapter(this));
    }
}
