// Stand-in for the offline-sync extension of the chat server's Smack fork: the offline-amount answer.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;

/**
 * The server's answer to {@link OfflineMsgAmount}: {@code <query xmlns='sx:msg:offline:amount' amount='N'/>}.
 */
public class OMAmount extends IQ {
    private String amount;

    public OMAmount() {
        super("query", OfflineMsgAmount.NAMESPACE);
        setType(Type.result);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("amount", amount);
        xml.setEmptyElement();
        return xml;
    }
}
