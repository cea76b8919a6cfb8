/*
 * MessageStatusListener that SendMessageTask gives to imlib.sendMessageAsync. It turns a status
 * change into a callback result and a coded status into a fixed send-failure error, both queued
 * with postToMain. Delivered and read events are ignored.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class SendCallbackAdapter implements MessageStatusListener {
    final SendMessageTask sendTask;

    SendCallbackAdapter(SendMessageTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        sendTask.client.postToMain(new NotifyMessageTask(this, message));
    }

    @Override
    public void onDelivered(HMMessage message) {
    }

    @Override
    public void onRead(HMMessage message) {
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int code) {
        // The incoming code is not passed on; every coded status reaches the callback as
        // XMPP_MESSAGE_SEND_FA.
        sendTask.client.postToMain(new NotifySendFailTask(this));
    }
}
