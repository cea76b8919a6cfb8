// Stand-in for the offline-sync extension of the chat server's Smack fork: a message's sync version.
package org.jivesoftware.smackx.snyc;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.delay.packet.DelayInformation;

/**
 * The server's version of a delivered message: the epoch milliseconds of the delay stamp
 * (XEP-0203) the server puts on every message it delivers. Null when the message has none.
 */
public final class SyncVersion {
    private SyncVersion() {
    }

    public static String of(Message message) {
        DelayInformation delay = DelayInformation.from(message);
        return delay == null ? null : String.valueOf(delay.getStamp().getTime());
    }
}
