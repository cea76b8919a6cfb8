/*
 * Adapts a result callback with onSuccess and onError into MessageStatusListener calls for one
 * HMMessage; both do nothing when no listener was given.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;
import com.veltabex.lib.imsmacklib.message.HMMessage;

/* package */ class SendResultCallback implements ResultCallback {
    final XmppImChannel channel;

    final MessageStatusListener listener;

    final HMMessage message;

    SendResultCallback(XmppImChannel channel, MessageStatusListener messageStatusListener, HMMessage message) {
        this.channel = channel;
        this.listener = messageStatusListener;
        this.message = message;
    }

    @Override public void onError(int errorCode) {
        if (listener != null) {
            // The incoming code is replaced with XMPP_MESSAGE_SEND_FA's code, 4, so listeners see
            // a single failure code.
            listener.onStatusChangedWithCode(message, SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }

    @Override public void onSuccess() {
        if (listener != null) {
            listener.onStatusChanged(message);
        }
    }
}
