// Stands in for another user's phone: that user's chat account on XmppServer, sending as the app does.
package stubs.xmpp;

import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jxmpp.jid.impl.JidCreate;

/** Logs in as the app's user {@code id} (ChatKeyUtils account); {@link #inbox} keeps the chat messages it gets. */
public class Peer {
    public final String id;
    public final String name;
    public final List<Message> inbox = new CopyOnWriteArrayList<>();
    private final XMPPTCPConnection connection;
    private int sent;

    public Peer(String id, String name) throws Exception {
        this.id = id;
        this.name = name;
        // its account, as the shop server makes one at that user's login
        XmppServer.addUser(ChatKeyUtils.prefixKey(id), ChatKeyUtils.hashChatKey(id));
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getLoopbackAddress()).setPort(XmppServer.getPort())
                .setXmppDomain(XmppServer.DOMAIN).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(ChatKeyUtils.prefixKey(id), ChatKeyUtils.hashChatKey(id)).build());
        connection.addAsyncStanzaListener(s -> inbox.add((Message) s), MessageTypeFilter.CHAT);
        connection.connect().login();
    }

    /** Sends a body of that media type (0 text, 1 image, 2 voice, 3 goods, 11 notice) to user {@code to}; returns its id. */
    public String send(String to, String mediaType, String body) throws Exception {
        String msgId = "peer" + id + "-" + System.currentTimeMillis() + "-" + (++sent);
        Message m = new Message(JidCreate.from(ChatKeyUtils.prefixKey(to) + "@" + XmppServer.DOMAIN), Message.Type.chat);
        m.setStanzaId(msgId);
        m.setBody(body);
        JivePropertiesExtension p = new JivePropertiesExtension();
        p.setProperty("msgID", msgId);
        p.setProperty("msgMediaType", mediaType);
        p.setProperty("sendTimeSpan", "" + System.currentTimeMillis());
        p.setProperty("senderNickName", name);
        p.setProperty("senderID", id);
        p.setProperty("senderSex", "1");
        p.setProperty("senderHead", "");
        m.addExtension(p);
        connection.sendStanza(m);
        return msgId;
    }

    /** The media type and body of a message it got, e.g. "0 hello". */
    public static String describe(Message m) {
        return JivePropertiesExtension.from(m).getProperty("msgMediaType") + " " + m.getBody();
    }

    public void close() {
        connection.instantShutdown();
    }
}
