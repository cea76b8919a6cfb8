/*
 * Runs the chat screens against a local XMPP server and shop server started once for the class,
 * logged in as user "1", with Peer objects sending and receiving as the other users. Before each
 * test the session fields are set, the IM client and SmackService are started, and the test waits
 * for a connection. After each test the opened screens are torn down, the peers are closed, the
 * client is taken down and the chat's saved files are deleted. Tests drive screens through their
 * views and compare rows rendered to text by rows(), so they check what the adapters show. await
 * and idle pump the main looper while the IM and network work runs, so waits poll instead of
 * blocking.
 */
package com.zalvavan.modules.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.imlib.ConnectionState;
import com.veltabex.lib.imsmacklib.imlib.SmackIM;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.imlib.SmackService;
import com.veltabex.lib.imsmacklib.imlib.XmppImChannel;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.juhaojiancai.ui.smack.MessageListActivity;
import com.zalvavan.modules.smack.brower.ImageBrowerDataActivity;
import com.zalvavan.modules.smack.listener.VoicePlayer;
import com.zalvavan.modules.smack.manager.SessionTracker;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ShopServer;
import stubs.xmpp.Peer;
import stubs.xmpp.XmppServer;

/** The chat screens as user "1" (张三), with the phones of users "2" and "3" answering. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * Shared by every test for the base URL of served files; stopped after the class.
     */
    private static ShopServer shop;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Peers and screens opened during a test, closed in logOut so none outlives it.
     */
    private final List<Peer> peers = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // The channel's static host and port must point at the local XMPP server before any
        // connection, and user "1" is registered there with the same prefixed name and hashed key
        // that the session gets below.
        XmppImChannel.host = "127.0.0.1";
        XmppImChannel.port = XmppServer.start();
        XmppServer.addUser(ChatKeyUtils.prefixKey("1"), ChatKeyUtils.hashChatKey("1"));
        shop = ShopServer.start();
        ApiClient.setBaseUrl(shop.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        XmppServer.stop();
        shop.stop();
    }

    /** Logged in as the app leaves it after a login, the chat started as MainActivity does; its service made as the system would. */
    @Before
    public void logIn() throws Exception {
        UserSession.putString(app, "user_id", "1");
        UserSession.putString(app, "nick_name", "张三");
        UserSession.putString(app, "user_account_name", ChatKeyUtils.prefixKey("1"));
        UserSession.putString(app, "user_account_pwd", ChatKeyUtils.hashChatKey("1"));
        // SmackIM and SessionTracker are initialised before connectIm.
        SmackIM.init(app);
        SessionTracker.initialize(app);
        UserSession.connectIm(app);
        // The service is then created and given a start command directly, and every test begins
        // only once the client reports CONNECTED.
        Robolectric.buildService(SmackService.class).create().startCommand(0, 1);
        await(() -> SmackIMClient.getInstance().getConnectionState() == ConnectionState.CONNECTED);
        // Every played source reports a duration of 1000 ms, so voice playback ends by itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the app's storage paths are fixed the first time a test reads them: the phone's storage stays
        // there, and FileProvider (which keeps its roots) finds it anew
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StoragePaths.ROOT_DIR).getParent());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void logOut() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Screens are paused, stopped and destroyed in the order they were shown.
            screen.pause().stop().destroy();
        }
        for (Peer p : peers) {
            p.close();
        }
        // The test waits for DISCONNECTED after reconnect, so the next logIn starts from a client
        // that is down.
        SmackIMClient.getInstance().reconnect();
        await(() -> SmackIMClient.getInstance().getConnectionState() == ConnectionState.DISCONNECTED);
        // what the chat saved (uploaded copies, voices, saved images) is no cache of later tests
        for (String dir : new String[]{StoragePaths.IMAGE_DIR, StoragePaths.VOICE_DIR}) {
            File[] files = new File(dir).listFiles();
            // listFiles gives null for a missing directory, which the loop condition allows.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    @Test
    public void messagesTabListsConversationsNewestFirstAndPinsDeletesAndOpensThem() throws Exception {
        Activity list = show(Robolectric.buildActivity(MessageListActivity.class));
        Peer bob = peer("2", "聚好瓷砖客服");
        bob.send("1", "0", "你好");
        await(() -> rows(list).equals("[聚好瓷砖客服 你好 1]"));
        ListView view = list.findViewById(R.id.lv_conversation_list);
        // Rows read as name, last message and unread count; the adapter view at position 1 is the
        // first conversation, and its time shows today as MM-dd.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), text(view.getAdapter().getView(1, null, view), R.id.time));
        Peer li = peer("3", "李师傅");
        li.send("1", "0", "师傅到了");
        await(() -> rows(list).equals("[李师傅 师傅到了 1, 聚好瓷砖客服 你好 1]"));
        bob.send("1", "0", "在吗");
        bob.send("1", "0", "急");
        // Two more messages from bob move his conversation to the top, with 3 unread.
        await(() -> rows(list).equals("[聚好瓷砖客服 急 3, 李师傅 师傅到了 1]"));

        // Position 2 is li's row, the second shown; pinning keeps li above bob even though bob's
        // messages are newer.
        holdRow(list, 2);
        chooseInDialog("置顶聊天");
        assertEquals("[李师傅 师傅到了 1, 聚好瓷砖客服 急 3]", rows(list));
        li.send("1", "0", "到门口了");
        await(() -> rows(list).equals("[李师傅 到门口了 2, 聚好瓷砖客服 急 3]"));
        holdRow(list, 1);
        // A pinned row offers 取消置顶 in place of pinning.
        assertEquals("[取消置顶, 删除聊天]", dialogItems().toString());
        chooseInDialog("删除聊天");
        await(() -> rows(list).equals("[聚好瓷砖客服 急 3]"));

        // Clicking bob's row starts ConversationActivity with a ChatInfo of id "2", which shows
        // his three messages in the order sent.
        view.performItemClick(null, 1, 1);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", ((ChatInfo) chat.getSerializableExtra("model")).getId());
        ConversationActivity opened = show(Robolectric.buildActivity(ConversationActivity.class, chat));
        await(() -> rows(opened).equals(Arrays.asList("你好", "在吗", "急")));
    }

    @Test
    public void theGoodsPageOpensTheChatAndSendsItsCardBelowTheHistory() throws Exception {
        peer("2", "聚好瓷砖客服").send("1", "0", "你好");
        // Polls for up to about 2 s until the peer's message is stored, so the chat opened below
        // has history to load.
        for (int i = 0; i < 100 && history("2").isEmpty(); i++) {
            Thread.sleep(20);
        }
        ShopsGoodsInfoActivity goods = show(Robolectric.buildActivity(ShopsGoodsInfoActivity.class,
                new Intent().putExtra("goods_id", "1").putExtra("order_source", "1")));
        await(() -> goods.findViewById(R.id.tv_sgi_goods_name) != null);
        // the chat's work waits, so that the card reaches the chat before its history does
        CountDownLatch held = new CountDownLatch(1);
        SmackIMClient.getInstance().postToWork(() -> { try { held.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { } });
        goods.findViewById(R.id.tv_sgi_chat).performClick();
        ConversationActivity chat = show(Robolectric.buildActivity(ConversationActivity.class, shadowOf(goods).getNextStartedActivity()));
        // Released only after the chat screen is set up; the history row and then the goods card
        // must still come out in that order.
        held.countDown();
        await(() -> rows(chat).size() == 2);
        assertEquals("[你好, 金刚抛光砖 99.00]", rows(chat).toString());
    }

    @Test
    public void conversationSendsTextEmojiImageAndVoiceAndShowsWhatThePeerSends() throws Exception {
        Peer bob = peer("2", "聚好瓷砖客服");
        ConversationActivity chat = open("2", "聚好瓷砖客服");
        EditText input = chat.findViewById(R.id.et_chat);
        View send = chat.findViewById(R.id.btn_chatSend);
        // Send is GONE while the input is empty.
        assertEquals(View.GONE, send.getVisibility());
        input.setText("好的");
        // The cursor is put after the two typed characters, so the first emotion cell appends
        // [微笑].
        input.setSelection(2);
        chat.findViewById(R.id.iv_chatEmotion).performClick();
        idle();
        // find takes the first GridView inside the panel pager, the page shown once the panel
        // opens.
        GridView emotions = find(chat.findViewById(R.id.vp_chat_panel_pager), GridView.class);
        emotions.performItemClick(emotions.getAdapter().getView(0, null, emotions), 0, 0);
        assertEquals("好的[微笑]", input.getText().toString());
        send.performClick();

        chat.findViewById(R.id.iv_chatMore).performClick();
        idle();
        GridView more = find(chat.findViewById(R.id.vp_chat_panel_pager), GridView.class);
        // The first cell of the more panel opens the picture picker, which is answered with the
        // photo's path in "flag_result".
        more.performItemClick(more.getAdapter().getView(0, null, more), 0, 0);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = file("photo.png", 64);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result",
                new ArrayList<>(Arrays.asList(photo.getPath()))));
        await(() -> bob.inbox.size() == 2); // the image and the voice upload apart: one at a time
        // onRecordFinished is called directly with a 300-byte file path and a duration of 3.
        chat.onRecordFinished(file("voice.amr", 300).getPath(), 3);
        await(() -> bob.inbox.size() == 3);
        List<String> got = new ArrayList<>();
        for (Message m : bob.inbox) {
            // Each message is described by type and body; the escapes and the upload URL prefix
            // are stripped, so uploaded files read as data.jpg.
            got.add(Peer.describe(m).replace("\\", "").replaceAll("http://127.0.0.1:\\d+/upload/\\d+_", ""));
        }
        // Types here: 0 text, 1 image JSON with three URLs, 2 voice JSON with a path and duration.
        assertEquals("0 好的[微笑]", got.get(0));
        assertEquals("1 {\"thumb_img_url\":\"data.jpg\",\"big_img_url\":\"data.jpg\",\"source_img_url\":\"data.jpg\"}", got.get(1));
        assertEquals("2 {\"filePath\":\"data.jpg\",\"duration\":\"3\"}", got.get(2));

        bob.send("1", "3", "{\"goods_id\":\"1\",\"goods_name\":\"仿古砖\",\"goods_img\":\"\",\"goods_price\":\"59\"}");
        bob.send("1", "0", "收到[微笑]");
        await(() -> rows(chat).size() == 5);
        // The image row has no text, the voice row shows 3", and the type "3" goods message shows
        // its name and its price as 59.00.
        assertEquals("[好的[微笑], , 3\", 仿古砖 59.00, 收到[微笑]]", rows(chat).toString());
    }

    @Test
    public void longPressCopiesRevokesAndDeletesMessages() throws Exception {
        Peer bob = peer("2", "聚好瓷砖客服");
        ConversationActivity chat = open("2", "聚好瓷砖客服");
        bob.send("1", "0", "第一条");
        bob.send("1", "0", "第二条");
        await(() -> rows(chat).size() == 2);
        chat.onSendText("发错了");
        // Waiting for the sent message both on screen and in bob's inbox ensures the revoke acts
        // on a message that was sent.
        await(() -> rows(chat).size() == 3 && bob.inbox.size() == 1);

        hold(chat, 2);
        chooseInDialog("复制");
        assertEquals("发错了", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        hold(chat, 2);
        chooseInDialog("撤回");
        // Revoking sends bob a second message naming 张三 and replaces the row with a notice.
        await(() -> bob.inbox.size() == 2 && rows(chat).get(2).equals("你撤回了一条消息"));
        assertTrue(Peer.describe(bob.inbox.get(1)), Peer.describe(bob.inbox.get(1)).contains("张三撤回了一条消息"));
        hold(chat, 0);
        // A message from the peer offers no 撤回, only copy, delete and multi-select.
        assertEquals("[复制, 删除, 多选]", dialogItems().toString());
        chooseInDialog("删除");
        await(() -> rows(chat).equals(Arrays.asList("第二条", "你撤回了一条消息")));
        hold(chat, 0);
        chooseInDialog("多选");
        TextView selection = chat.findViewById(R.id.tv_conversation_select);
        // Multi-select starts with the pressed row chosen, counted against the two rows left;
        // clicking the counter deletes the selection.
        assertEquals("已选择1/2", selection.getText().toString());
        selection.performClick();
        await(() -> rows(chat).equals(Arrays.asList("你撤回了一条消息")));
        // The stored history keeps only the notice.
        assertEquals(1, history("2").size());
    }

    @Test
    public void voicePlaysOnceDownloadedAndTheImageBrowserSavesImages() throws Exception {
        Peer bob = peer("2", "聚好瓷砖客服");
        ConversationActivity chat = open("2", "聚好瓷砖客服");
        // The voice and image URLs point at files served by the shop server.
        bob.send("1", "2", "{\"filePath\":\"" + shop.baseUrl() + "img/voice1.amr\",\"duration\":\"2\"}");
        bob.send("1", "1", "{\"thumb_img_url\":\"" + shop.baseUrl() + "img/a.png\",\"big_img_url\":\""
                + shop.baseUrl() + "img/a.png\",\"source_img_url\":\"" + shop.baseUrl() + "img/a.png\"}");
        await(() -> rows(chat).size() == 2);
        View voice = row(chat, 0);
        // An unheard voice shows a dot, which goes once it plays; afterwards its stored play state
        // is PLAY_YES.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_rowUnreadVoiceDot).getVisibility());
        voice.findViewById(R.id.ll_rowContent).performClick();
        await(() -> VoicePlayer.playing);
        assertEquals(View.GONE, voice.findViewById(R.id.iv_rowUnreadVoiceDot).getVisibility());
        await(() -> !VoicePlayer.playing);
        assertEquals(HMMessage.PlayState.PLAY_YES, ((AudioMessageBody) history("2").get(1).getBody()).getPlayStatus());

        row(chat, 1).findViewById(R.id.ll_rowContent).performClick();
        Activity browser = show(Robolectric.buildActivity(ImageBrowerDataActivity.class, shadowOf(chat).getNextStartedActivity()));
        // The browser's title counts images and reads 1/1 once loaded.
        await(() -> ((TextView) browser.findViewById(R.id.hh_tv_top_title)).getText().toString().equals("1/1"));
        browser.findViewById(R.id.hh_tv_top_more).performClick();
        // Saving from the browser's popup reports the saved path in a toast, and the file there
        // must not be empty.
        chooseInPopup("保存图片");
        await(() -> toast().startsWith("图片已保存至："));
        assertTrue(new File(toast().substring("图片已保存至：".length())).length() > 0);
    }

    @Test
    public void aMessageForAChatNotOpenIsNotifiedAndTheNotificationOpensTheChat() throws Exception {
        // With only MainActivity shown, li's message raises one notification whose title and text
        // are his name and the message.
        show(Robolectric.buildActivity(MainActivity.class));
        peer("3", "李师傅").send("1", "0", "师傅到了");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).size() == 1);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("李师傅 师傅到了", n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", ((ChatInfo) opened.getSerializableExtra("model")).getId());

        ConversationActivity chat = open("3", "李师傅");
        // peers.get(0) is li, the only peer in this test; with his chat open, a new message adds a
        // row and no second notification.
        peers.get(0).send("1", "0", "在门口");
        await(() -> rows(chat).contains("在门口"));
        assertEquals(1, shadowOf(manager).size());
    }

    /**
     * Reads up to 50 stored messages with the peer; a null is appended as a done marker so await
     * can tell that an answer came even when the list is empty, and it is removed before
     * returning.
     */
    private List<HMMessage> history(String peerId) throws Exception {
        List<HMMessage> found = new ArrayList<>();
        SmackIMClient.getInstance().getMessageHistory(0, peerId, 0, 50, new SmackIMClient.ResultCallback<List<HMMessage>>() {
            public void deliverResult(List<HMMessage> messages) { found.addAll(messages); found.add(null); }
            public void deliverError(SmackIMClient.ErrorCode e) { }
        });
        await(() -> found.contains(null));
        found.remove(null);
        return found;
    }

    /** The chat screen as the chat buttons open it. */
    private ConversationActivity open(String id, String name) {
        // The ChatInfo gets the id, the name, the prefixed chat account and an empty fourth value.
        Intent intent = new Intent(app, ConversationActivity.class)
                .putExtra("model", new ChatInfo(id, name, ChatKeyUtils.prefixKey(id), ""));
        return show(Robolectric.buildActivity(ConversationActivity.class, intent));
    }

    /**
     * Recorded so that logOut tears it down.
     */
    private <T extends Activity> T show(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    private File file(String name, int size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // Writes a zero-filled file of the given size into the cache directory.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** The texts of each message row, joined by " ". */
    private static List<String> rows(ConversationActivity chat) {
        ListView view = chat.findViewById(R.id.lv_conversation);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // trim drops the leading space that texts puts before each text.
            rows.add(texts(view.getAdapter().getView(i, null, view)).trim());
        }
        return rows;
    }

    private static String texts(View v) {
        // Hidden views and their children add nothing, and the message time label is skipped, so
        // rows don't depend on the clock.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        String s = v instanceof TextView && v.getId() != R.id.tv_chat_time ? " " + ((TextView) v).getText() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        // Collapses the runs of spaces left by empty texts into one.
        return s.replaceAll(" +", " ");
    }

    private Peer peer(String id, String name) throws Exception {
        Peer p = new Peer(id, name);
        peers.add(p);
        return p;
    }

    /** Each conversation row as "name last-message unread". */
    private static String rows(Activity list) {
        ListView view = list.findViewById(R.id.lv_conversation_list);
        List<String> rows = new ArrayList<>();
        // Starting after the header views keeps only conversation rows.
        for (int i = view.getHeaderViewsCount(); i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            rows.add(text(row, R.id.name) + " " + text(row, R.id.msg) + " " + text(row, R.id.unread_count));
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // A hidden field reads as empty.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static void holdRow(Activity list, int position) {
        ListView view = list.findViewById(R.id.lv_conversation_list);
        // Calls the long-press listener directly with a null view; position and id are both the
        // list position, headers included.
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
    }

    /** The texts of the items the latest dialog offers. */
    private static List<String> dialogItems() {
        AdapterView<?> items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            texts.add(texts(items.getAdapter().getView(i, null, items)).trim());
        }
        return texts;
    }

    private static void chooseInDialog(String text) {
        AdapterView<?> items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        // The option is found by its text, so its position in the dialog doesn't matter.
        items.performItemClick(null, dialogItems().indexOf(text), 0);
        idle();
    }

    private static void chooseInPopup(String text) {
        AdapterView<?> items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), AdapterView.class);
        idle();
        // After idling, each adapter row must be laid out as a child before the click.
        assertEquals("rows shown", items.getAdapter().getCount(), items.getChildCount());
        int i = 0;
        while (!texts(items.getAdapter().getView(i, null, items)).trim().equals(text)) {
            i++;
        }
        items.performItemClick(null, i, i);
        idle();
    }

    private static String toast() {
        // With no toast yet this gives "", which the startsWith checks handle.
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** A long press on the message row's content. */
    private static void hold(ConversationActivity chat, int position) {
        View row = row(chat, position);
        // Text rows take the long press on their text view; other rows take it on the content
        // layout.
        View text = row.findViewById(R.id.tv_rowContent);
        (text != null ? text : row.findViewById(R.id.ll_rowContent)).performLongClick();
        idle();
    }

    private static View row(ConversationActivity chat, int position) {
        ListView view = chat.findViewById(R.id.lv_conversation);
        // A fresh view is bound by the adapter on each call.
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Depth-first search that returns the first view of the type, v itself included, or null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling plus a 20 ms sleep, about 6 s in all, then one last idle and
        // a hard assert.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    /** Runs what is due on the main thread, screen frames included. */
    private static void idle() {
        // Advancing the looper 20 ms also runs delayed posts that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
