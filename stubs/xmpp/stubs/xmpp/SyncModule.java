// Stands in for the chat server's message handling: per-message ack, version stamp, offline store and sync IQs.
package stubs.xmpp;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.modules.core.base.handler.MessageHandler;
import org.apache.vysper.xmpp.protocol.DefaultHandlerDictionary;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.stanza.XMPPCoreStanza;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every chat message gets a version (epoch ms, rising), carried as its delay stamp, and is kept
 * for its receiver until the receiver has it: acked live with fin, or paged in by the offline sync.
 */
class SyncModule extends DefaultModule {
    static final String DELAY = "urn:xmpp:delay";
    static final String AMOUNT = "sx:msg:offline:amount";
    static final String PAGE = "sx:msg:offline:page";
    static final String PAGE_REV = "sx:msg:offline:page:rev";
    static final String SYNC = "sx:msg:sync";

    /** Kept messages of each receiver (bare JID) by version. */
    private final Map<String, TreeMap<Long, Stanza>> kept = new HashMap<>();
    private long lastVersion;

    public String getName() {
        return "offline-sync";
    }

    public String getVersion() {
        return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionaries) {
        dictionaries.add(new DefaultHandlerDictionary(new ChatHandler()));
        dictionaries.add(new DefaultHandlerDictionary(new SyncHandler()));
    }

    private TreeMap<Long, Stanza> keptFor(Entity user) {
        return kept.computeIfAbsent(user.getBareJID().getFullQualifiedName(), k -> new TreeMap<>());
    }

    /** Stamps a chat message with a new version and keeps it for its receiver. */
    private synchronized Stanza keep(Stanza message, Entity from, Entity to) {
        long version = Math.max(System.currentTimeMillis(), lastVersion + 1);
        lastVersion = version;
        Stanza stamped = StanzaBuilder.createForward(message, from, null)
                .startInnerElement("delay", DELAY).addAttribute("from", XmppServer.DOMAIN)
                .addAttribute("stamp", Instant.ofEpochMilli(version).toString()).endInnerElement().build();
        keptFor(to).put(version, stamped);
        return stamped;
    }

    class ChatHandler extends MessageHandler {
        @Override
        protected Stanza executeCore(XMPPCoreStanza stanza, ServerRuntimeContext context, boolean outbound,
                                     SessionContext session) {
            if (!outbound || ((MessageStanza) stanza).getMessageType() != MessageStanzaType.CHAT) {
                return super.executeCore(stanza, context, outbound, session);
            }
            Entity from = extractSenderJID(stanza, session);
            Stanza stamped = keep(stanza, from, stanza.getTo());
            // delivered in order to the receiver's sessions; when it has none, its next login pages it in
            for (SessionContext receiver : context.getResourceRegistry().getSessions(stanza.getTo())) {
                receiver.getResponseWriter().write(stamped);
            }
            // the ack the sender waits for: the message's id, from the server
            return StanzaBuilder.createMessageStanza(context.getServerEnitity(), from, null, null)
                    .addAttribute("id", stanza.getID()).build();
        }
    }

    class SyncHandler extends DefaultIQHandler {
        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, AMOUNT) || verifyInnerNamespace(stanza, PAGE)
                    || verifyInnerNamespace(stanza, SYNC);
        }

        @Override
        protected Stanza handleGet(IQStanza iq, ServerRuntimeContext context, SessionContext session) {
            XMLElement query = iq.getFirstInnerElement();
            StanzaBuilder reply = StanzaBuilder.createIQStanza(null, extractSenderJID(iq, session),
                    IQStanzaType.RESULT, iq.getID());
            synchronized (SyncModule.this) {
                TreeMap<Long, Stanza> messages = keptFor(session.getInitiatingEntity());
                if (AMOUNT.equals(query.getNamespaceURI())) {
                    reply.startInnerElement("query", AMOUNT).addAttribute("amount", String.valueOf(messages.size()));
                } else {
                    // asking for the page after a version says the messages up to it are stored
                    messages.headMap(Long.parseLong(query.getAttributeValue("version")), true).clear();
                    List<Stanza> page = new ArrayList<>(messages.values());
                    page = page.subList(0, Math.min(page.size(), Integer.parseInt(query.getAttributeValue("limit"))));
                    reply.startInnerElement("query", PAGE_REV).addAttribute("count", String.valueOf(page.size()));
                    for (Stanza message : page) {
                        reply.addPreparedElement(message);
                    }
                }
            }
            return reply.endInnerElement().build();
        }

        /** fin: the receiver has the live message of this version. */
        @Override
        protected Stanza handleSet(IQStanza iq, ServerRuntimeContext context, SessionContext session) {
            synchronized (SyncModule.this) {
                keptFor(session.getInitiatingEntity())
                        .remove(Long.parseLong(iq.getFirstInnerElement().getAttributeValue("version")));
            }
            return StanzaBuilder.createIQStanza(null, extractSenderJID(iq, session), IQStanzaType.RESULT,
                    iq.getID()).build();
        }
    }
}
