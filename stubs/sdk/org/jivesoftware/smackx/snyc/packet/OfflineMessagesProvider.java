// Stand-in for the offline-sync extension of the chat server's Smack fork: parses a page of offline messages.
package org.jivesoftware.smackx.snyc.packet;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

public class OfflineMessagesProvider extends IQProvider<OfflineMessageItems> {
    @Override
    public OfflineMessageItems parse(XmlPullParser parser, int initialDepth) throws Exception {
        OfflineMessageItems items = new OfflineMessageItems();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG && "message".equals(parser.getName())) {
                items.addMessageItem(PacketParserUtils.parseMessage(parser));
            } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                return items;
            }
        }
    }
}
