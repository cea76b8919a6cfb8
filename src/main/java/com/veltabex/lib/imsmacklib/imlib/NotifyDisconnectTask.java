/*
 * Posted by SendWithListenerTask when imlib is null. It gives the optional listener a null message
 * and the SMACK_DISCONNECT code, so listeners must accept a null message.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifyDisconnectTask implements Runnable {
    final SendWithListenerTask sendTask;

    NotifyDisconnectTask(SendWithListenerTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void run() {
        if (sendTask.listener != null) {
            sendTask.listener.onStatusChangedWithCode(null, SmackIMClient.ErrorCode.SMACK_DISCONNECT.code);
        }
    }
}
