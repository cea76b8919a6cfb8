/*
 * Stanza filter whose accept returns true for every stanza; the stored service reference is never
 * read by accept.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/*package*/ class AcceptAllFilter implements StanzaFilter {
    final SmackService service;

    AcceptAllFilter(SmackService smackService) {
        service = smackService;

    }

    @Override
    public boolean accept(Stanza stanza) {
        return true;
    }
}
