/*
 * MessageStatusListener that SendWithListenerTask2 hands to imlib.resendMessage. Status changes go
 * to NotifyDeliveredTask, reads to NotifyMessageSentTask2 and coded statuses to NotifyErrorTask,
 * each queued with postToMain.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class ListenerAdapter2 implements MessageStatusListener {
    final SendWithListenerTask2 sendTask;

    ListenerAdapter2(SendWithListenerTask2 sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        sendTask.client.postToMain(new NotifyDeliveredTask(this, message));
    }

    @Override
    public void onDelivered(HMMessage message) {
        // Only onDelivered skips postToMain, so this listener call runs on imlib's calling thread.
        if (sendTask.listener != null) {
            sendTask.listener.onDelivered(message);
        }
    }

    @Override
    public void onRead(HMMessage message) {
        sendTask.client.postToMain(new NotifyMessageSentTask2(this, message));
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int code) {
        sendTask.client.postToMain(new NotifyErrorTask(this, message, code));
    }
}
