// Stand-in for the offline-sync extension of the chat server's Smack fork: a page of offline messages.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of offline messages, oldest first:
 * {@code <query xmlns='sx:msg:offline:page:rev' count='K'><message .../>...</query>}.
 */
public class OfflineMessageItems extends IQ {
    public static final String NAMESPACE = "sx:msg:offline:page:rev";

    private final List<Message> items = new ArrayList<>();

    public OfflineMessageItems() {
        super("query", NAMESPACE);
        setType(Type.result);
    }

    public int getCount() {
        return items.size();
    }

    public List<Message> getOfflineMessageItems() {
        return items;
    }

    public void addMessageItem(Message message) {
        items.add(message);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("count", String.valueOf(getCount()));
        xml.rightAngleBracket();
        xml.append(items);
        return xml;
    }
}
