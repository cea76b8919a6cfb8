/*
 * Result callback for the notice sent by MessageActionHandler.revokeMessage. A returned message
 * with the same ID goes on to deleteMessage, and any other result is ignored. An error shows a
 * toast from a string resource in the handler's context.
 */
package com.zalvavan.modules.smack.listener;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.albetia.hhbaseutils.TipManager;

class RevokeCallback extends SmackIMClient.ResultCallback<HMMessage> {
    final MessageActionHandler handler;
    final HMMessage message;

    RevokeCallback(MessageActionHandler messageActionHandler, HMMessage hMMessage) {
        this.handler = messageActionHandler;
        this.message = hMMessage;
    }

    @Override
    public void deliverResult(HMMessage result) {
        if (this.message.getMsgId().equals(result.getMsgId())) {
            this.handler.deleteMessage(result);
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode code) {
        TipManager.getInstance().showToast(this.handler.context, 2131755137);
    }
}
