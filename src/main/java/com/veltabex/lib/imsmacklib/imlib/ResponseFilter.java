package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Accepts the server's ack of a sent message: the stanza carrying the sent message's id.
 */
/* package */ class ResponseFilter implements StanzaFilter {
    final XmppImChannel channel;
    final Message sent;

    ResponseFilter(XmppImChannel channel, Message sent) {
        this.channel = channel;
        this.sent = sent;
    }

    @Override
    public boolean accept(Stanza stanza) {
        // A sent message without an id matches nothing, so no ack is ever taken for it.
        return sent.getStanzaId() != null && sent.getStanzaId().equals(stanza.getStanzaId());
    }
}
