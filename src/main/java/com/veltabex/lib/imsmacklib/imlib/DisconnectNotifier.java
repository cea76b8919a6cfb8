/*
 * Runnable that reports SMACK_DISCONNECT through the held SendMessageTask's callback, and does
 * nothing when that callback is null.
 */
package com.veltabex.lib.imsmacklib.imlib;

class DisconnectNotifier implements Runnable {

    final SendMessageTask task;

    DisconnectNotifier(SendMessageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.deliverError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
        }
    }
}
