/*
 * Worker task that passes one Smack Message to the library's sendStanza with a SaveChatCallback,
 * and does nothing when no library is set.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.packet.Message;

class SendChatTask implements Runnable {

    final SmackIMClient service;
    final Message message;

    SendChatTask(SmackIMClient service, Message message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        if (null == service.imlib) {
            return;
        }
        service.imlib.sendStanza(message, new SaveChatCallback(this));
    }
}
