/*
 * Integration tests of the SmackIM chat library against a loopback XMPP server. The app's account
 * logs in through SmackIMClient and SmackService, while a raw Smack connection plays peer "2" and
 * collects what it receives. The client singleton is shared across tests. events, peerInbox and
 * received are filled from callback threads, hence CopyOnWriteArrayList. Callback-style calls are
 * turned into values by result, which waits with await while idling the main looper. After each
 * test, logOut calls reconnect and waits for DISCONNECTED with no pending disconnectTask, so the
 * next test starts logged out.
 */
package com.veltabex.lib.imsmacklib.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageCallback;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.manager.ConnectionListenerDispatcher;
import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo2;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.message.body.GoodsMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.veltabex.lib.imsmacklib.model.LoginInfo;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.xmpp.XmppServer;

/** The chat library against the loopback XMPP server: the app's account and a peer phone ("2"). */
@RunWith(RobolectricTestRunner.class)
public class SmackIMClientTest {
    /**
     * The singleton persists across tests, which is why logOut must bring it back to DISCONNECTED
     * each time.
     */
    private final SmackIMClient client = SmackIMClient.getInstance();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Message> peerInbox = new CopyOnWriteArrayList<>();
    private final List<HMMessage> received = new CopyOnWriteArrayList<>();
    /**
     * Registered on the dispatcher in init and removed in logOut. dispatch collects every incoming
     * message.
     */
    private final MessageCallback receiver = new MessageCallback() {
        public void dispatch(HMMessage message) { received.add(message); }
        public void dispatchWithCallback(HMMessage message, SmackIMClient.ErrorCode errCode) { }
        public void onSent(HMMessage message) { }
        public void onFailed(HMMessage message) { }
    };
    /**
     * Null unless a test opens the peer; shut down in logOut.
     */
    private XMPPTCPConnection peer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before any login, so the client connects to the loopback server on the port it
        // picked.
        XmppImChannel.host = "127.0.0.1";
        XmppImChannel.port = XmppServer.start();
        // Peer account "2" is registered once per class with password "pw2".
        XmppServer.addUser(key("2"), "pw2");
    }

    @AfterClass
    public static void stopServer() {
        XmppServer.stop();
    }

    @Before
    public void init() {
        SmackIM.init(RuntimeEnvironment.getApplication());
        ConnectionListenerDispatcher.getInstance().addListener(receiver);
    }

    @After
    public void logOut() throws Exception {
        ConnectionListenerDispatcher.getInstance().removeListener(receiver);
        // reconnect is used here to log out. The wait also requires disconnectTask to be null, so
        // a disconnect still running cannot leak into the next test.
        client.reconnect();
        await(() -> client.getConnectionState() == ConnectionState.DISCONNECTED && client.disconnectTask == null);
        if (peer != null) {
            peer.instantShutdown();
        }
    }

    @Test
    public void wrongPasswordReportsLoginErrorAndLoginCanBeRetriedOnce() throws Exception {
        // loginInfo puts this password into the token field, while logIn registered "pw10" on the
        // server, so "wrong" is refused and reported as XMPP_LOGIN_ERROR.
        logIn("10", "wrong");
        await(() -> events.contains("XMPP_LOGIN_ERROR"));
        assertEquals(ConnectionState.DISCONNECTED, client.getConnectionState());
        logIn("10", "pw10");
        await(() -> events.contains("connected"));
        assertEquals(ConnectionState.CONNECTED, client.getConnectionState());
        // a login while connected (a second reconnect loop's) is refused, and the connection stays as it is
        logIn("10", "pw10");
        await(() -> events.contains("XMPP_RE_CONNECTION"));
        assertEquals(ConnectionState.CONNECTED, client.getConnectionState());
    }

    @Test
    public void sendsTextImageVoiceGoodsAndTheServerAckMarksThemSent() throws Exception {
        logInAndWait("11");
        peer = peer();
        List<String> states = new CopyOnWriteArrayList<>();
        MessageStatusListener listener = new MessageStatusListener() {
            // Records each status change as "type:state", for example "0:SEND" for the text
            // message.
            public void onStatusChanged(HMMessage msg) { states.add(msg.getMsgType() + ":" + msg.getSendState()); }
            public void onStatusChangedWithCode(HMMessage msg, int errCode) { states.add(msg.getMsgType() + ":" + msg.getSendState()); }
            public void onDelivered(HMMessage msg) {
                // the app uploads the file here; an image named "local" stays unsent
                if (msg.getBody() instanceof AudioMessageBody) {
                    ((AudioMessageBody) msg.getBody()).setFilePath("http://files/v.amr");
                } else if (!((ImageMessageBody) msg.getBody()).getLocalPath().equals("local")) {
                    ((ImageMessageBody) msg.getBody()).setBig_img_url("http://files/b.jpg");
                }
            }
            public void onRead(HMMessage msg) { }
        };
        for (HMMessage msg : Arrays.asList(HMMessage.createWithText("hello"),
                HMMessage.createWithImageBody("/sdcard/a.jpg", true),
                HMMessage.createWithAudioBody("/sdcard/v.amr", "3"),
                HMMessage.createWithGoodsBody(new GoodsMessageBody("7", "Tile", "t.jpg", "9.9")),
                HMMessage.createWithImageBody("local", true))) {
            // Five sends: text, image, audio, goods, and an image whose local path is "local".
            client.sendMessageAsync(outgoing(msg), listener);
        }
        // Five status changes but four peer messages: the "local" image gets no big image URL in
        // onDelivered, so it never reaches the peer.
        await(() -> states.size() == 5 && peerInbox.size() == 4);
        // Sorted, because the async sends finish in no fixed order. "1:FAILED" is the "local"
        // image.
        assertEquals(Arrays.asList("0:SEND", "1:FAILED", "1:SEND", "2:SEND", "3:SEND"), sorted(states));
        List<String> sent = new ArrayList<>();
        for (Message m : peerInbox) {
            JivePropertiesExtension p = JivePropertiesExtension.from(m);
            // The regex keeps only the marker found in the body; for example, a body containing
            // "b.jpg" becomes "b.jpg". The senderID property carries the token "11".
            sent.add(p.getProperty("msgMediaType") + ":" + p.getProperty("senderID") + ":"
                    + m.getBody().replaceAll(".*(hello|b\\.jpg|v\\.amr|Tile).*", "$1"));
        }
        assertEquals(Arrays.asList("0:11:hello", "1:11:b.jpg", "2:11:v.amr", "3:11:Tile"), sorted(sent));
        // All five sends are stored locally, the failed image included.
        List<HMMessage> rows = history("2");
        assertEquals(5, rows.size());
        assertEquals(HMMessage.SendState.FAILED, rows.get(0).getSendState());
        assertEquals(HMMessage.SendState.SEND, rows.get(4).getSendState());
    }

    @Test
    public void receivesMessagesIntoConversationListWithUnreadCountAndMarksThemRead() throws Exception {
        logInAndWait("12");
        peer = peer();
        peerSends("12", "m1", "0", "hi");
        await(() -> received.size() == 1);
        peerSends("12", "m2", "0", "there");
        await(() -> received.size() == 2);
        assertEquals("there", received.get(1).getBodyText());
        assertEquals(HMMessage.Direction.RECEIVE, received.get(1).getDirection());
        // One conversation with "2": the name comes from the senderNickName property "Bob", the
        // last body is "there", and both messages count as unread.
        List<HMConversation> list = result(cb -> client.getConversationList(cb));
        assertEquals(1, list.size());
        assertEquals("2", list.get(0).getTargetId());
        assertEquals("Bob", list.get(0).getTargetName());
        assertEquals("there", list.get(0).getBody().toMsgBody());
        assertEquals(2, list.get(0).getUnreadCount());
        // The explicit type witness is needed because result's T cannot be inferred through the
        // int cast.
        assertEquals(2, (int) this.<Integer>result(cb -> client.getUnreadTotal(cb)));

        // After this call the unread total drops to 0 and the stored message reads READ_YES.
        client.deleteMessage(0, "2", null);
        assertEquals(0, (int) this.<Integer>result(cb -> client.getUnreadTotal(cb)));
        assertEquals(HMMessage.ReadState.READ_YES, history("2").get(0).getReadState());
    }

    @Test
    public void deletesMessagesAndConversations() throws Exception {
        // No login here. Only the token is set, so messages go to local history alone.
        UserInfoManager.getInstance().setToken("13");
        HMMessage first = outgoing(HMMessage.createWithText("one"));
        // Two messages to "2" and one to "3" are put into local history through recallMessage.
        result(cb -> client.recallMessage(first, cb));
        result(cb -> client.recallMessage(outgoing(HMMessage.createWithText("two")), cb));
        HMMessage other = HMMessage.createWithText("to three");
        other.setTargetInfo(new ChatInfo("3", "Carl", key("3"), ""));
        result(cb -> client.recallMessage(other, cb));

        // Called with first's id, it returns that id and leaves one row for "2", so the listed
        // message is expected to be removed.
        List<String> ids = result(cb -> client.queryGroupMembers(0, "2", Arrays.asList(first.getMsgId()), cb));
        assertEquals(Arrays.asList(first.getMsgId()), ids);
        assertEquals(1, history("2").size());
        // Removing the conversation with "3" returns true. The list then holds only "2", whose
        // last body is "two".
        assertTrue(result(cb -> client.deleteConversation(0, "3", cb)));
        List<HMConversation> list = result(cb -> client.getConversationList(cb));
        assertEquals(1, list.size());
        assertEquals("two", list.get(0).getBody().toMsgBody());
        assertEquals(0, history("3").size());
    }

    @Test
    public void revokeSendsNoticeAndReplacesTheMessageOnBothSides() throws Exception {
        logInAndWait("14");
        peer = peer();
        HMMessage sent = outgoing(HMMessage.createWithText("oops"));
        List<HMMessage> acked = new CopyOnWriteArrayList<>();
        client.sendMessageAsync(sent, new MessageStatusListener() {
            public void onStatusChanged(HMMessage msg) { acked.add(msg); }
            public void onStatusChangedWithCode(HMMessage msg, int errCode) { }
            public void onDelivered(HMMessage msg) { }
            public void onRead(HMMessage msg) { }
        });
        await(() -> acked.size() == 1);
        // as the chat's revoke menu does: send the notice, then store it locally
        CustomMessageBody body = new CustomMessageBody(1);
        body.setContent("Ann recalled a message");
        body.setMsg_id(sent.getMsgId());
        HMMessage notice = outgoing(HMMessage.createWithCustomBody(body));
        notice.setSendState(HMMessage.SendState.SEND);
        // sendMessage's callback is expected to deliver the same message, compared by id.
        assertEquals(notice.getMsgId(), this.<HMMessage>result(cb -> client.sendMessage(notice, cb)).getMsgId());
        result(cb -> client.recallMessage(notice, cb));
        List<HMMessage> rows = history("2");
        assertEquals(1, rows.size());
        // The notice replaced the original message, so one row remains. It has type 11, the media
        // type the peer uses below for its own notice.
        assertEquals(11, rows.get(0).getMsgType());
        await(() -> peerInbox.stream().anyMatch(m -> m.getBody().contains(sent.getMsgId())));

        // the peer revokes a message it sent
        peerSends("14", "p1", "0", "mistake");
        await(() -> received.size() == 1);
        // The JSON refers to p1. Afterwards history holds two rows: the peer's notice p2 first,
        // and the earlier local notice.
        peerSends("14", "p2", "11", "{\"type\":\"1\",\"msg_id\":\"p1\",\"content\":\"Bob recalled\"}");
        await(() -> received.size() == 2);
        rows = history("2");
        assertEquals(2, rows.size());
        assertEquals("p2", rows.get(0).getMsgId());
    }

    @Test
    public void fetchesMessagesSentWhileLoggedOutPageByPage() throws Exception {
        logInAndWait("15");
        // Logging in first creates the account. Logging out makes the 31 messages below arrive
        // while the client is offline.
        logOut();
        assertEquals(ConnectionState.DISCONNECTED, client.getConnectionState());
        peer = peer();
        List<Object> acks = new CopyOnWriteArrayList<>();
        // Counts normal-type stanzas coming back to the peer. The test waits for 31 of them, one
        // per message, before logging back in.
        peer.addAsyncStanzaListener(acks::add, MessageTypeFilter.NORMAL);
        for (int i = 0; i < 31; i++) {
            peerSends("15", "off" + i, "0", "text " + i);
        }
        await(() -> acks.size() == 31);
        logInAndWait("15");
        // Polls up to 100 × 50 ms, about 5 seconds, because the offline messages are fetched after
        // login with no callback to wait on.
        for (int i = 0; i < 100 && history("2").size() < 31; i++) {
            Thread.sleep(50);
        }
        assertEquals(31, history("2").size());
        List<HMConversation> list = result(cb -> client.getConversationList(cb));
        // All 31 are unread, and the last body is "text 30", since i runs from 0 to 30.
        assertEquals(31, list.get(0).getUnreadCount());
        assertEquals("text 30", list.get(0).getBody().toMsgBody());
    }

    @Test
    public void kickedOfflineByAnotherLoginThenTheServiceLogsBackIn() throws Exception {
        XmppServer.addUser(key("16"), "pw16");
        client.addListener(new SmackIMClient.ConnectionListener2() {
            public void onConnected() { events.add("connected"); }
            public void onDisconnected() { events.add("disconnected"); }
        });
        UserInfoManager.getInstance().setToken("16");
        UserInfoManager.getInstance().saveAccount(loginInfo("16", "pw16"));
        // startCommand runs the service's login loop with the saved account.
        Robolectric.buildService(SmackService.class).create().startCommand(0, 1);
        await(() -> events.contains("connected"));
        // A second login with the same account is expected to kick the client. The events must
        // then show a "connected" after the "disconnected".
        XMPPTCPConnection otherPhone = connection("16", "pw16");
        await(() -> events.contains("disconnected"));
        await(() -> events.lastIndexOf("connected") > events.indexOf("disconnected"));
        otherPhone.instantShutdown();
        logOut();
        // the service's loop ends once logged out
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("ReconnectLoop"))));
    }

    @Test
    public void logoutAfterAKickAndAFailedSendLetsTheNextUserLogIn() throws Exception {
        logInAndWait("17");
        XMPPTCPConnection otherPhone = connection("17", "pw17");
        // The other login kicks this one, and the client's state turns DISCONNECTED.
        await(() -> client.getConnectionState() == ConnectionState.DISCONNECTED);
        List<HMMessage> failed = new CopyOnWriteArrayList<>();
        // A send while disconnected reports through onStatusChangedWithCode.
        client.sendMessageAsync(outgoing(HMMessage.createWithText("lost")), new MessageStatusListener() {
            public void onStatusChanged(HMMessage msg) { }
            public void onStatusChangedWithCode(HMMessage msg, int errCode) { failed.add(msg); }
            public void onDelivered(HMMessage msg) { }
            public void onRead(HMMessage msg) { }
        });
        await(() -> failed.size() == 1);
        logInAndWait("17"); // as the service logs back in
        // the send's wait for its ack ends on the kicked connection: the state says DISCONNECTED again
        await(() -> client.getConnectionState() == ConnectionState.DISCONNECTED);
        client.reconnect();
        logInAndWait("18");
        // After reconnect and a login as "18", the connection's localpart must be key("18"), not
        // the kicked account.
        assertEquals(key("18"), client.getConnection().getUser().getLocalpart().toString());
        otherPhone.instantShutdown();
    }

    /** Logs in as the app does: account saved, then the service's login, which starts the sync. */
    private void logIn(String id, String password) {
        XmppServer.addUser(key(id), "pw" + id);
        LoginInfo info = loginInfo(id, password);
        UserInfoManager.getInstance().setToken(id);
        UserInfoManager.getInstance().saveAccount(info);
        // The service is created but not started. Its resumeConnection runs only once connect
        // succeeds.
        SmackService service = Robolectric.buildService(SmackService.class).create().get();
        SmackIMClient.connect(info, new SmackIMClient.BooleanCallback() {
            public void onDone() { }
            public void deliverResult(Boolean ok) {
                service.resumeConnection();
                events.add("connected");
            }
            // Errors are recorded by enum name, which is what tests wait for, such as
            // "XMPP_LOGIN_ERROR".
            public void deliverError(SmackIMClient.ErrorCode e) { events.add(e.name()); }
        });
    }

    private void logInAndWait(String id) throws Exception {
        // Clearing first means a "connected" left by an earlier login cannot end the wait.
        events.clear();
        logIn(id, "pw" + id);
        await(() -> events.contains("connected"));
    }

    /**
     * The fields are crossed: passWord holds the XMPP username and token holds the password. For
     * example, loginInfo("16", "pw16") gives userName "16", passWord "yjz_veltabex_16" and token
     * "pw16".
     */
    private static LoginInfo loginInfo(String id, String password) {
        LoginInfo info = new LoginInfo();
        info.setUserName(id);
        info.setPassWord(key(id));
        info.setToken(password);
        return info;
    }

    /**
     * Gives the XMPP localpart for an app id; for example, "2" becomes "yjz_veltabex_2".
     */
    private static String key(String id) {
        return "yjz_veltabex_" + id;
    }

    /**
     * Marks the message as a conversation of type 0 with peer "2" ("Bob"). The sender id comes
     * from the current token.
     */
    private HMMessage outgoing(HMMessage msg) {
        UserInfo2 me = new UserInfo2();
        me.setId(UserInfoManager.getInstance().getToken());
        me.setName("Ann");
        me.setSex("1");
        me.setAvatar("a.jpg");
        msg.setConversationType(0);
        msg.setTargetInfo(new ChatInfo("2", "Bob", key("2"), "b.jpg"));
        msg.setUserInfo(me);
        return msg;
    }

    private XMPPTCPConnection peer() throws Exception {
        XMPPTCPConnection c = connection("2", "pw2");
        // Only chat-type messages go to peerInbox.
        c.addAsyncStanzaListener(s -> peerInbox.add((Message) s), MessageTypeFilter.CHAT);
        return c;
    }

    private static XMPPTCPConnection connection(String id, String password) throws Exception {
        // Plain TCP to the loopback address with security disabled. connect().login() throws if
        // either step fails.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getLoopbackAddress()).setPort(XmppServer.getPort())
                .setXmppDomain(XmppServer.DOMAIN).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(key(id), password).build());
        c.connect().login();
        return c;
    }

    /** The peer's app sends a chat message to the account with this id. */
    private void peerSends(String to, String msgId, String mediaType, String body) throws Exception {
        // The receiving client reads the message id, media type, sender id "2" and nickname "Bob"
        // from these Jive properties.
        Message m = new Message(JidCreate.from(key(to) + "@" + XmppServer.DOMAIN), Message.Type.chat);
        m.setStanzaId(msgId);
        m.setBody(body);
        JivePropertiesExtension p = new JivePropertiesExtension();
        p.setProperty("msgID", msgId);
        p.setProperty("msgMediaType", mediaType);
        p.setProperty("senderID", "2");
        p.setProperty("senderNickName", "Bob");
        m.addExtension(p);
        peer.sendStanza(m);
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        // A null comparator sorts the copy by natural String order; the caller's list is left as
        // it was.
        copy.sort(null);
        return copy;
    }

    private List<HMMessage> history(String peerId) throws Exception {
        // Asks for up to 50 messages of conversation type 0 with the peer, starting at 0.
        return result(cb -> client.getMessageHistory(0, peerId, 0, 50, cb));
    }

    @SuppressWarnings("unchecked")
    private <T> T result(Consumer<SmackIMClient.ResultCallback<T>> call) throws Exception {
        // The result is wrapped in an array, so a null result still ends the wait. On error, the
        // ErrorCode itself is stored and returned.
        AtomicReference<Object[]> box = new AtomicReference<>();
        call.accept(new SmackIMClient.ResultCallback<T>() {
            public void deliverResult(T t) { box.set(new Object[]{t}); }
            public void deliverError(SmackIMClient.ErrorCode e) { box.set(new Object[]{e}); }
        });
        await(() -> box.get() != null);
        return (T) box.get()[0];
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds. A last idle runs before the final check, so
        // callbacks posted at the end are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
