/*
 * Handles offline-message sync through one shared stanza listener. init registers IQ providers so
 * that "query" results in two namespaces parse into typed packets; init must run before such
 * results arrive for the typed branches to match. A non-zero amount makes SmackIMClient sync
 * version "0". A non-empty list of offline items is sent on as a batch, and only when that batch
 * succeeds is the version of its last item recorded. Incoming messages with a sender other than
 * the server domain are acknowledged with a Fin carrying their version, and chat messages are then
 * handed to SmackIMClient.sendStanza.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.content.Context;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.snyc.SyncVersion;
import org.jivesoftware.smackx.snyc.packet.Fin;
import org.jivesoftware.smackx.snyc.packet.OMAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMessageItems;
import org.jivesoftware.smackx.snyc.packet.OfflineMessagesProvider;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgAmount;
import org.jivesoftware.smackx.snyc.packet.OfflineMsgAmountProvider;

import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.util.ParseUtil;

public class OfflineSyncManager {
    private int version = 0;

    /**
     * Dispatches each stanza by runtime type after logging it; only Message and IQ lead to further
     * work.
     */
    private class MessageStanzaListener implements StanzaListener {
        @Override
        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
            LogUtil.logInfo(TAG, "msg==" + stanza.toXML());

            if (stanza instanceof Message) {
                handleMessage((Message) stanza);
            }

            if (stanza instanceof IQ) {
                handleIQ((IQ) stanza);
            }

            if (stanza instanceof Presence) {
                Presence presence = (Presence) stanza;
            }
        }
    }

    /**
     * One instance for the singleton's lifetime, so getStanzaListener and removeStanzaListener
     * refer to the same listener.
     */
    private MessageStanzaListener stanzaListener = new MessageStanzaListener();

    public StanzaListener getStanzaListener() {
        return stanzaListener;
    }

    /**
     * The holder class makes the instance created on first access, with thread safety coming from
     * class initialization.
     */
    public static OfflineSyncManager getInstance() {
        return SingletonHolder.instance;
    }

    private Context context;

    private static class SingletonHolder {
        static OfflineSyncManager instance = new OfflineSyncManager();
    }

    /**
     * Removes the listener as a synchronous listener of SmackIMClient's current connection;
     * nothing happens when there is no connection.
     */
    public void removeStanzaListener() {
        AbstractXMPPConnection connection = SmackIMClient.getInstance().getConnection();
        LogUtil.logInfo(TAG, "removeStanzaListener==" + connection);

        if (connection != null) {
            connection.removeSyncStanzaListener(stanzaListener);
        }
    }

    private void handleIQ(IQ iq) {
        LogUtil.logInfo(TAG, "handleIQStanza==type==" + iq.getType());
        IQ.Type type = iq.getType();

        // Only result IQs are handled; error, get and set IQs are dropped.
        switch (type) {
            case result:
                handleIqResult(iq);
                break;

            default:
                break;
        }
    }

    /**
     * Stores the context on the singleton and registers the parsers; SmackIMClient.init calls this
     * only after its main-process check.
     */
    public static void init(Context context) {
        SingletonHolder.instance.context = context;
        // Both providers use the element name "query", so only the namespace tells an amount reply
        // from an item list.
        ProviderManager.addIQProvider("query", OfflineMsgAmount.NAMESPACE, new OfflineMsgAmountProvider());
        ProviderManager.addIQProvider("query", OfflineMessageItems.NAMESPACE, new OfflineMessagesProvider());
    }

    private void handleIqResult(IQ iq) {
        if (iq instanceof OMAmount) {
            OMAmount omAmount = (OMAmount) iq;
            String amount = omAmount.getAmount();

            // The amount is compared as a string, so only exactly "0" skips the sync; a null
            // amount also triggers it.
            if (!"0".equals(amount)) {
                SmackIMClient.getInstance().syncVersion("0");
            }
        }

        if (iq instanceof OfflineMessageItems) {
            OfflineMessageItems offlineMessageItems = (OfflineMessageItems) iq;
            int count = offlineMessageItems.getCount();

            // An empty list sends no batch and leaves the synced version unchanged.
            if (count == 0) {
                return;
            }

            // The last item supplies the version to record: with a count of 3, index 2 is used.
            // The count is taken to equal the list's size.
            Message message = offlineMessageItems.getOfflineMessageItems().get(count - 1);
            String version = SyncVersion.of(message);
            // The version is recorded only after the batch succeeds, through SyncCompleteCallback.
            SmackIMClient.getInstance().sendBatch(offlineMessageItems.getOfflineMessageItems(),
                                                  new SyncCompleteCallback(this, version));
        }
    }

    /**
     * A message with no sender is dropped, and so is one from the server domain; every other message is acked
     * with Fin before it is handled.
     */
    private void handleMessage(Message msg) throws SmackException.NotConnectedException, InterruptedException {
        // A sender-less message ends here with no Fin, whether or not it is an error message.
        if (msg.getFrom() == null) {
            if (Message.Type.error == msg.getType()) {
                XMPPError.Condition code = msg.getError().getCondition();

                if (XMPPError.Condition.not_acceptable == code) {
                }
            }

            return;

        } else {
            // A message whose from address equals the server domain string exactly gets no Fin and
            // is not forwarded.
            if (XmppImChannel.domain.equals(msg.getFrom().toString())) {
                return;
            }
        }

        /*发送fin消息*/
        sendFinMessage(SyncVersion.of(msg));

        // Only chat messages are forwarded after the ack; other types are acked and otherwise
        // dropped.
        if (msg.getType() == Message.Type.chat) {
            SmackIMClient.getInstance().sendStanza(msg);
        }
    }

    /**
     * Sends the Fin directly on SmackIMClient's connection from the calling thread, not through
     * the work handler, so that connection must exist. -1 is the default given to
     * ParseUtil.parseLong for the version.
     */
    private void sendFinMessage(String version) throws SmackException.NotConnectedException, InterruptedException {
        Fin fin = new Fin();
        long longthisVersion = ParseUtil.parseLong(version, -1);
        fin.setVersion(longthisVersion);
        SmackIMClient.getInstance().getConnection().sendStanza(fin);
        LogUtil.logInfo(TAG, "sendFinMessage==");
    }

    private static final String TAG = "ea";
}
