/*
 * Posted by SendWithListenerTask2 when imlib is null. It sends the optional listener a null
 * message with the SMACK_DISCONNECT code.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyDisconnectTask2 implements Runnable {
    final SendWithListenerTask2 owner;

    NotifyDisconnectTask2(SendWithListenerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onStatusChangedWithCode(null, SmackIMClient.ErrorCode.SMACK_DISCONNECT.code);
        }
    }
}
