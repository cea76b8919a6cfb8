// Stand-in for the offline-sync extension of the chat server's Smack fork: the offline-amount query.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the server how many offline messages it holds: {@code <query xmlns='sx:msg:offline:amount'/>}.
 */
public class OfflineMsgAmount extends IQ {
    public static final String NAMESPACE = "sx:msg:offline:amount";

    public OfflineMsgAmount() {
        super("query", NAMESPACE);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }
}
