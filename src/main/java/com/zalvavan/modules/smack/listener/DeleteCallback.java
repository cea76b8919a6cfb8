/*
 * Receives the result of the recall that MessageActionHandler.deleteMessage starts. On success it
 * stores the returned value as the message's key ID and reports the message through both the
 * connection and message listener dispatchers. Errors are ignored.
 */
package com.zalvavan.modules.smack.listener;

import com.veltabex.lib.imsmacklib.manager.ConnectionListenerDispatcher;
import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;

class DeleteCallback extends SmackIMClient.ResultCallback {
    final MessageActionHandler handler;
    final HMMessage message;

    DeleteCallback(MessageActionHandler messageActionHandler, HMMessage hMMessage) {
        this.handler = messageActionHandler;
        this.message = hMMessage;
    }

    @Override
    public void deliverResult(Object result) {
        // The result must be a Long; the int cast keeps only its low 32 bits.
        long keyId = ((Long) result).longValue();
        this.message.setKeyId((int) keyId);
        ConnectionListenerDispatcher.getInstance().notifyMessageFailed(this.message);
        MessageListenerDispatcher.getInstance().notifyMessageFailed(this.message);
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode code) {
    }
}
