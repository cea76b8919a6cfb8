/*
 * Reacts to the response stanza for a sent stanza by logging its XML and reporting success to the
 * optional result callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;

/* package */ class StanzaResponseListener implements StanzaListener {
    final XmppImChannel channel;

    final ResultCallback callback;

    StanzaResponseListener(XmppImChannel channel, ResultCallback result) {
        this.channel = channel;
        callback = result;
    }

    @Override
    public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
        LogUtil.logInfo("xiao", "sendStanzaWithResponse==" + stanza.toXML());

        // The reply's type and content are not checked; receiving any reply is treated as success.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
