/*
 * MessageStatusListener that SendWithListenerTask hands to imlib.recallMessage; it relays each
 * event to that task's optional listener. onStatusChanged, onRead and onStatusChangedWithCode are
 * wrapped in Notify tasks and queued with postToMain.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class ListenerAdapter implements MessageStatusListener {
    final SendWithListenerTask sendTask;

    ListenerAdapter(SendWithListenerTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        sendTask.client.postToMain(new NotifyMessageAckTask(this, message));
    }

    @Override
    public void onDelivered(HMMessage message) {
        // This event is not posted, so the listener runs on the thread imlib calls it from. The
        // null check is needed because the listener is optional.
        if (sendTask.listener != null) {
            sendTask.listener.onDelivered(message);
        }
    }

    @Override
    public void onRead(HMMessage message) {
        sendTask.client.postToMain(new NotifyMessageSentTask(this, message));
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int code) {
        sendTask.client.postToMain(new NotifyMessageErrorTask(this, message, code));
    }
}
