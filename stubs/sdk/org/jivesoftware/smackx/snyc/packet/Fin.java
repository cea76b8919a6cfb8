// Stand-in for the offline-sync extension of the chat server's Smack fork: a live message's receipt.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * Tells the server a live message with this version arrived: {@code <fin xmlns='sx:msg:sync' version='V'/>}.
 */
public class Fin extends IQ {
    public static final String NAMESPACE = "sx:msg:sync";

    private long version;

    public Fin() {
        super("fin", NAMESPACE);
        setType(Type.set);
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("version", String.valueOf(version));
        xml.setEmptyElement();
        return xml;
    }
}
