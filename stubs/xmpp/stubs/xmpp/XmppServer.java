// Stands in for the chat's XMPP server: Apache Vysper in-process on a free loopback port, with SyncModule.
package stubs.xmpp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.protocol.ProtocolWorker;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The chat server of the tests and the device: {@link #start()} it, {@link #addUser} the accounts,
 * point the client at 127.0.0.1, {@link #getPort()} and domain {@link #DOMAIN}, then {@link #stop()}.
 * Logins need no TLS, an account logged in again ends its older session (the kicked-offline notice),
 * and SyncModule acks, stamps and keeps chat messages for the offline sync.
 */
public class XmppServer {
    public static final String DOMAIN = "sx";
    private static final String CONFLICT = "<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/>"
            + "<text xmlns='urn:ietf:params:xml:ns:xmpp-streams'>logged in elsewhere</text></stream:error></stream:stream>";

    private static XMPPServer server;
    private static AccountManagement accounts;
    private static int port;

    /** Starts the server once, on a free loopback port, and returns that port. */
    public static synchronized int start() throws Exception {
        if (server == null) {
            MemoryStorageProviderRegistry registry = new MemoryStorageProviderRegistry();
            accounts = (AccountManagement) registry.retrieve(AccountManagement.class);
            server = new XMPPServer(DOMAIN);
            server.setStorageProviderRegistry(registry);
            // no certificate: TLS is never offered, but the server builds an (empty) key store
            server.setTLSCertificateInfo((InputStream) null, "none");
            server.addEndpoint(new LoopbackEndpoint());
            server.start();
            server.addModule(new SyncModule());
        }
        return port;
    }

    public static int getPort() {
        return port;
    }

    /** Adds an account, or sets its password when it exists. */
    public static void addUser(String user, String password) {
        try {
            accounts.addUser(EntityImpl.parseUnchecked(user + "@" + DOMAIN), password);
        } catch (AccountCreationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    static class LoopbackEndpoint implements Endpoint {
        private ServerRuntimeContext context;
        private NioSocketAcceptor acceptor;

        public void setServerRuntimeContext(ServerRuntimeContext context) {
            this.context = context;
        }

        public void start() throws java.io.IOException {
            acceptor = new NioSocketAcceptor();
            acceptor.getFilterChain().addLast("streamEnd", new StreamEndFilter());
            acceptor.getFilterChain().addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            SessionHandler handler = new SessionHandler();
            handler.setServerRuntimeContext(context);
            acceptor.setHandler(handler);
            acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            port = acceptor.getLocalAddress().getPort();
        }

        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }

        class SessionHandler extends XmppIoHandlerAdapter {
            private final ProtocolWorker worker = new ProtocolWorker();

            @Override
            public void sessionCreated(IoSession ioSession) throws Exception {
                super.sessionCreated(ioSession);
                // the client runs without TLS: offer SASL at once, as after STARTTLS
                state(ioSession).setState(SessionState.ENCRYPTED);
            }

            /** Each session's stanzas in order, in its own thread (Vysper's queue runs them in a pool). */
            @Override
            public void messageReceived(IoSession ioSession, Object message) throws Exception {
                if (!(message instanceof Stanza)) {
                    super.messageReceived(ioSession, message);
                    return;
                }
                SessionContext session = (SessionContext) ioSession.getAttribute(ATTRIBUTE_VYSPER_SESSION);
                boolean wasAuthenticated = state(ioSession).getState() == SessionState.AUTHENTICATED;
                worker.processStanza(context, session, (Stanza) message, state(ioSession));
                if (!wasAuthenticated && state(ioSession).getState() == SessionState.AUTHENTICATED) {
                    for (IoSession other : acceptor.getManagedSessions().values()) {
                        SessionContext older = (SessionContext) other.getAttribute(ATTRIBUTE_VYSPER_SESSION);
                        if (other != ioSession && session.getInitiatingEntity().equals(older.getInitiatingEntity())) {
                            other.write(IoBuffer.wrap(CONFLICT.getBytes(StandardCharsets.UTF_8)));
                            other.close(false);
                        }
                    }
                }
            }

            private SessionStateHolder state(IoSession ioSession) {
                return (SessionStateHolder) ioSession.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER);
            }
        }
    }

    /** Vysper ignores the client's closing stream tag: answer it and close, so the client's logout ends at once. */
    static class StreamEndFilter extends IoFilterAdapter {
        @Override
        public void messageReceived(NextFilter next, IoSession session, Object message) throws Exception {
            IoBuffer data = ((IoBuffer) message).duplicate();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            next.messageReceived(session, message);
            if (new String(bytes, StandardCharsets.UTF_8).contains("</stream:stream>")) {
                session.write(IoBuffer.wrap("</stream:stream>".getBytes(StandardCharsets.UTF_8)));
                session.close(false);
            }
        }
    }
}
