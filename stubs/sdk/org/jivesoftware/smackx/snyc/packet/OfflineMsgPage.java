// Stand-in for the offline-sync extension of the chat server's Smack fork: the offline-page query.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks for the next page of offline messages newer than a version; asking past a version also
 * tells the server the messages up to it are stored:
 * {@code <query xmlns='sx:msg:offline:page' limit='30' version='V'/>}.
 */
public class OfflineMsgPage extends IQ {
    public static final String NAMESPACE = "sx:msg:offline:page";

    private String limit;
    private String version;

    public OfflineMsgPage() {
        super("query", NAMESPACE);
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("limit", limit);
        xml.optAttribute("version", version);
        xml.setEmptyElement();
        return xml;
    }
}
