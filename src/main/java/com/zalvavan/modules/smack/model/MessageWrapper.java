/*
 * Pairs a chat message with a read flag; wrap builds a wrapper around the given message, which may
 * be null, and marks it unread, while the setters let callers change either part later.
 */
package com.zalvavan.modules.smack.model;

import com.veltabex.lib.imsmacklib.message.HMMessage;

public class MessageWrapper {
    private HMMessage message;

    private boolean read = false;

    public HMMessage getMessage() {
        return message;
    }

    public void setMessage(HMMessage message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public static MessageWrapper wrap(HMMessage message) {
        MessageWrapper mw = new MessageWrapper();
        mw.message = message;
        mw.read = false;
        return mw;
    }
}
