// Stand-in for the offline-sync extension of the chat server's Smack fork: parses the offline-amount answer.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class OfflineMsgAmountProvider extends IQProvider<OMAmount> {
    @Override
    public OMAmount parse(XmlPullParser parser, int initialDepth) throws Exception {
        OMAmount amount = new OMAmount();
        amount.setAmount(parser.getAttributeValue(null, "amount"));
        return amount;
    }
}
