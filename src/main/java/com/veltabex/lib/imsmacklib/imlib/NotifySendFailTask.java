/*
 * Posted by SendCallbackAdapter on a coded status. The message and imlib's code are dropped; the
 * callback gets XMPP_MESSAGE_SEND_FA.
 */
package com.veltabex.lib.imsmacklib.imlib;

class NotifySendFailTask implements Runnable {
    final SendCallbackAdapter adapter;

    NotifySendFailTask(SendCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.sendTask.callback != null) {
            adapter.sendTask.callback.deliverError(SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA);
        }
    }
}
