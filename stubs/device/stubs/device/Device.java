// Stands in for the phone: runs the app under Robolectric and drives it with text commands from standard input.
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltabex.lib.imsmacklib.imlib.XmppImChannel;
import com.amap.api.AMapStandIn;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.zalvavan.huahansoftqrcodeutils.activity.BaseCaptureActivity;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.rong.provider.GoodsInfoMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.ShopServer;
import stubs.xmpp.Peer;
import stubs.xmpp.XmppServer;

/**
 * The device: {@code mvn -q test-compile exec:java < commands.txt} (or typed in). Launches the
 * manifest's launcher activity (or {@code -Ddevice.activity=CLASS}), prints the screen, and reads
 * {@code tap ID|TEXT}, {@code type ID TEXT}, {@code item LISTID N}, {@code scan TEXT}, {@code back}, {@code wait MS},
 * {@code screen}, {@code quit}. Not a surefire test (no test name pattern matches it): {@link #main}
 * runs it through JUnitCore so that Robolectric sets up its sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        // Robolectric leaves a non-daemon main thread behind: exec:java would wait for it forever
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity of the back stack; requestCode >= 0 when caller started it for a result. */
    private static final class Frame {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Frame caller;
        /** Results of the activities it started, kept until it is on top again. */
        final List<Runnable> results = new ArrayList<>();

        Frame(ActivityController<? extends Activity> controller, int requestCode, Frame caller) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        /** Gives it the results kept for it. */
        void comeBack() {
            results.forEach(Runnable::run);
            results.clear();
        }
    }

    /** A command that names nothing on the screen. */
    private static final class Miss extends RuntimeException {
        Miss(String message) {
            super(message);
        }
    }

    private final LinkedList<Frame> stack = new LinkedList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, RongIMClient> peers = new HashMap<>();
    private final Map<String, Peer> chatPeers = new HashMap<>();
    private final Map<Peer, Integer> chatPeerSeen = new HashMap<>();
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    private String pushClientId;
    private int startIds;
    private ShopServer shopServer;
    private int toastsSeen;
    private int spokenSeen;

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("device.log")) {
            ShadowLog.stream = System.err;
        }
        RuntimeEnvironment.setQualifiers(System.getProperty("device.qualifiers", "w360dp-h1280dp"));
        startServers();
        Gallery.install();
        Gallery.addPhoto("IMG_0001.jpg");
        Gallery.addPhoto("IMG_0002.jpg");
        Microphone.install();
        // the speaker: each sound the app plays lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the apps the share and sign-in stand-ins stand for
        for (String app : System.getProperty("device.apps", "com.tencent.mm,com.tencent.mobileqq,com.sina.weibo").split(",")) {
            if (app.isEmpty()) {
                continue;
            }
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            // WeChat and Alipay answer their own links (weixin://, alipays://), by which the app tells they are there
            String scheme = app.equals("com.tencent.mm") ? "weixin" : app.equals("com.eg.android.AlipayGphone") ? "alipays" : null;
            if (scheme != null) {
                ResolveInfo link = new ResolveInfo();
                link.activityInfo = new ActivityInfo();
                link.activityInfo.packageName = app;
                link.activityInfo.name = app + ".Main";
                shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                        new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(scheme + "://platformapi/startApp")), link);
            }
        }
        // the phone's user allows what the app asks for (its manifest), and the phone stands in a
        // district of the server's seed
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        locate(System.getProperty("device.location", "34.80,113.66,河南省,郑州市,金水区"));
        if (System.getProperty("device.user") != null) {
            // the phone kept the login of that user (password 123456) from an earlier run: what the login screen stores
            com.zalvavan.juhaojiancai.model.LoginModel kept = com.albetia.hhbaseutils.JsonParseUtils.parseModel(
                    com.zalvavan.juhaojiancai.model.LoginModel.class, com.zalvavan.juhaojiancai.api.UserApi.pwdLogin(System.getProperty("device.user"), "123456", ""));
            com.zalvavan.juhaojiancai.common.UserSession.saveLoginModel(app(), kept);
            com.zalvavan.juhaojiancai.common.UserSession.saveImAccount(app(), kept.obtainUserAccountInfo());
        }
        String name = System.getProperty("device.activity");
        Intent launch = name != null ? new Intent().setClassName(RuntimeEnvironment.getApplication(), name) : launcherIntent();
        for (String extra : System.getProperty("device.extras", "").split(",")) {
            if (extra.contains("=")) {
                launch.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        try {
            start(launch, -1);
            settle();
        } catch (RuntimeException e) {
            crash(e);
        }
        printScreen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
                settle();
            } catch (Miss e) {
                System.out.println("?? " + e.getMessage());
            } catch (RuntimeException e) {
                crash(e);
            }
            printScreen();
        }
        for (Peer p : chatPeers.values()) {
            p.close();
        }
        XmppServer.stop();
        shopServer.stop();
    }

    /** The server stand-ins on loopback, and the app pointed at them. */
    private void startServers() throws Exception {
        XmppImChannel.host = "127.0.0.1";
        XmppImChannel.port = XmppServer.start();
        shopServer = ShopServer.start();
        shopServer.addMapPlaces();
        if (System.getProperty("server.version") != null) {
            shopServer.release(System.getProperty("server.version"));
        }
        // THE place where the app is given its server's base URL
        ApiClient.setBaseUrl(shopServer.baseUrl());
        System.out.println("server: " + shopServer.baseUrl());
    }

    private static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    private static void crash(Throwable e) {
        System.out.println("CRASH: " + e);
        e.printStackTrace();
    }

    // ---- commands

    private void command(String line) {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                String key = line.substring(3).trim();
                try {
                    tap(find(key));
                } catch (Miss e) {
                    if (!tapLink(key)) {
                        tapNotification(key, e);
                    }
                }
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                item(find(w[1]), Integer.parseInt(w[2]));
                break;
            case "long":
                if (w.length == 2) {
                    longPress(find(w[1]));
                } else {
                    longPress(find(w[1]), Integer.parseInt(w[2]));
                }
                break;
            case "scan":
                // the camera in front of a QR code whose text is the rest of the line
                if (!BaseCaptureActivity.scan(line.substring(4).trim())) throw new Miss("no scanning screen");
                break;
            case "back":
                back();
                break;
            case "hold":
                hold(find(w[1]), Long.parseLong(w[2]));
                break;
            case "wait":
                waitFor(Long.parseLong(w[1]));
                break;
            case "screen":
                break;
            case "key":
                View target = find(w[1]);
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[2]);
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "locate":
                locate(w[1]);
                break;
            case "maptap":
                String[] at = w[2].split(",");
                if (!((com.amap.api.maps.TextureMapView) find(w[1])).tap(Double.parseDouble(at[0]), Double.parseDouble(at[1]))) {
                    throw new Miss("the map takes no taps");
                }
                break;
            case "push":
                if (!PushManager.push(w[1], w.length > 2 ? w[2].getBytes(StandardCharsets.UTF_8) : new byte[0])) {
                    System.out.println("PUSH: no device with client id " + w[1]);
                }
                break;
            case "rong":
                String[] r = line.split("\\s+", 4);
                rong(r[1], r[2], r[3]);
                break;
            case "signin":
                signIn(w[1], w.length > 2 ? w[2] : null);
                break;
            case "chat":
                chat(w[1], w.length > 2 ? w[2] : "");
                break;
            default:
                throw new Miss("commands: tap ID|TEXT, type ID TEXT, item LISTID N, long LISTID N|ID|TEXT, hold ID MS, key ID NAME, back, "
                        + "wait MS, screen, locate LAT,LON,PROVINCE,CITY,DISTRICT, push CLIENTID PAYLOAD, rong FROM TO TEXT|goods:ID:NAME, "
                        + "signin qq|wx [OPENID NICKNAME], chat USERID TEXT|goods:ID:NAME:PRICE, quit");
        }
    }

    /**
     * The QQ or WeChat user ("OPENID NICKNAME") who answers the next sign-in, none = the user cancels;
     * WeChat counts as installed from the first signin wx on.
     */
    private static void signIn(String app, String user) {
        String[] u = user == null ? new String[] {null, null} : user.split("\\s+", 2);
        String nick = u.length > 1 ? u[1] : u[0];
        if (app.equals("qq")) {
            Tencent.setAccount(u[0], nick, "");
        } else {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app().getPackageManager()).installPackage(weChat);
            IWXAPI.setAccount(u[0], nick, "");
        }
    }

    /** A finger on the view: the first clickable view up from it (a disabled one does nothing), or else the row of the list it is in. */
    private static void tap(View v) {
        for (View u = v; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) {
            // a clickable row (a list header with its own listener) takes the touch itself
            if (u.isClickable()) {
                if (u.isEnabled()) {
                    // The click comes with no touch events, so touch listeners and pressed states
                    // never see it, unlike a finger on a real screen, which sends a down and an up
                    // before the click.
                    u.performClick();
                }
                return;
            }
            if (u.getParent() instanceof AdapterView && !(u.getParent() instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) u.getParent();
                int position = list.getPositionForView(u);
                list.performItemClick(u, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new Miss("nothing takes a tap on " + describe(v));
    }

    /** A finger on a link (ClickableSpan) with that text inside a text, top window first. */
    private boolean tapLink(String key) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (clickLink(windows.get(i), key)) {
                return true;
            }
        }
        return false;
    }

    /** A finger on a notification in the shade, by its title. */
    private static void tapNotification(String title, Miss miss) {
        for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE, ""))) {
                try {
                    // The notification stays in the shade after this tap even when it is set to
                    // cancel itself, unlike Android, which removes an auto-cancel notification
                    // from the shade when it is tapped.
                    if (n.contentIntent != null) {
                        n.contentIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw miss;
    }

    /** The phone of seeded user id (logged in to the chat on first use) sends text, or a goods card, to this phone's user. */
    private void chat(String id, String text) {
        try {
            if (!chatPeers.containsKey(id)) {
                String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
                for (Object user : JSON.parseObject(seed).getJSONObject("tables").getJSONArray("users")) {
                    if (id.equals(((JSONObject) user).getString("user_id"))) {
                        chatPeers.put(id, new Peer(id, ((JSONObject) user).getString("nick_name")));
                    }
                }
            }
            if (!chatPeers.containsKey(id)) {
                throw new Miss("no seeded user " + id);
            }
            String[] goods = text.split(":", 4);
            if (goods.length == 4 && goods[0].equals("goods")) {
                // a goods card, as the goods page sends one
                JSONObject card = new JSONObject();
                card.put("goods_id", goods[1]);
                card.put("goods_name", goods[2]);
                card.put("goods_img", "");
                card.put("goods_price", goods[3]);
                chatPeers.get(id).send(UserSession.getUserId(app()), "3", card.toJSONString());
            } else {
                chatPeers.get(id).send(UserSession.getUserId(app()), "0", text);
            }
        } catch (Miss e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Another phone's Rong user FROM sends TEXT (or a goods card) to TO; when TO is this phone's
     * user, Rong's push tells the app, as the push server would.
     */
    private void rong(String from, String to, String text) {
        RongIMClient peer = peers.get(from);
        if (peer == null) {
            peer = new RongIMClient();
            RongIMClient.registerToken("device-peer-" + from, from);
            peer.connect("device-peer-" + from, new RongIMClient.ConnectCallback() {
                public void onSuccess(String userId) {
                }

                public void onError(RongIMClient.ErrorCode errorCode) {
                }

                public void onTokenIncorrect() {
                }
            });
            peers.put(from, peer);
        }
        String[] goods = text.split(":", 3);
        boolean card = goods.length == 3 && goods[0].equals("goods");
        peer.sendMessage(Conversation.ConversationType.PRIVATE, to,
                card ? new GoodsInfoMessage(goods[1], goods[2]) : TextMessage.obtain(text), null);
        if (to.equals(RongIMClient.getInstance().getCurrentUserId())) {
            app().sendBroadcast(new Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(app().getPackageName())
                    .putExtra("objectName", card ? "HH:CustomMsg" : "RC:TxtMsg").putExtra("targetId", from));
        } else {
            System.out.println("RONG: " + to + " is not this phone's user");
        }
    }

    private static boolean clickLink(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (key.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim())) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickLink(((ViewGroup) v).getChildAt(i), key)) {
                return true;
            }
        }
        return false;
    }

    private void item(View list, int n) {
        if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(n);
        } else if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            View row = a.getChildAt(n - a.getFirstVisiblePosition());
            if (row == null) {
                row = a.getAdapter().getView(n, null, a);
            }
            a.performItemClick(row, n, a.getItemIdAtPosition(n));
        } else if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                r.scrollToPosition(n);
                idle();
                holder = r.findViewHolderForAdapterPosition(n);
            }
            tap(holder.itemView);
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n, false);
        } else {
            throw new Miss("not a list: " + describe(list));
        }
    }

    /** A finger pressed on the view, held for ms milliseconds of real time, then lifted. */
    private void hold(View v, long ms) {
        // Both events land at coordinates 0,0 of the view, whatever its size, unlike a real touch,
        // which lands where the finger is.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A long press on row n of a list (its item long click). */
    private void longPress(View list, int n) {
        if (!(list instanceof AdapterView) || ((AdapterView<?>) list).getOnItemLongClickListener() == null) {
            throw new Miss("no long press on " + describe(list));
        }
        AdapterView<?> a = (AdapterView<?>) list;
        View row = a.getChildAt(n - a.getFirstVisiblePosition());
        a.getOnItemLongClickListener().onItemLongClick(a, row, n, a.getItemIdAtPosition(n));
    }

    /** A long press on the view, or on its nearest long-clickable parent (a chat message). */
    private static void longPress(View v) {
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
    }

    /** Presses and lifts the back key on the top window: a dialog or popup window, else the top activity. */
    private void back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new Miss("no app on the screen");
        }
        View topWindow = windows.get(windows.size() - 1);
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the main looper and lets background threads work, in real time, for ms milliseconds. */
    private void waitFor(long ms) {
        for (long waited = 0; waited < ms; waited += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View w : windows()) {
                drawFrame(w);
            }
            settle();
        }
    }

    /** What drawing a frame does for scrolling views: each view runs its scroll animation one step (computeScroll). */
    private static void drawFrame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                drawFrame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    // ---- the back stack

    private Activity top() {
        return stack.isEmpty() ? null : stack.getLast().controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due and follows the activities started and finished meanwhile. */
    private void settle() {
        for (boolean changed = true; changed; ) {
            idle();
            changed = finishPages();
            IntentForResult started;
            while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                shadowOf(app()).getNextStartedActivity(); // the same start, also kept in the application's list
                start(started.intent, started.requestCode);
                changed = true;
            }
            Intent intent;
            while (top() == null && (intent = shadowOf(app()).getNextStartedActivity()) != null) {
                start(intent, -1);
                changed = true;
            }
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                startService(intent);
                changed = true;
            }
            while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(className(intent));
                if (service != null) {
                    service.destroy();
                }
            }
            for (Iterator<Frame> it = stack.descendingIterator(); it.hasNext(); ) {
                Frame f = it.next();
                if (f.controller.get().isFinishing()) {
                    boolean wasTop = f == stack.getLast();
                    it.remove();
                    close(f, wasTop);
                    changed = true;
                }
            }
        }
    }

    /** Where the phone is ("LAT,LON,PROVINCE,CITY,DISTRICT"), as AMap's location reports it. */
    private static void locate(String where) {
        String[] p = where.split(",");
        AMapStandIn.setLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], p[3], p[4]);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The class an intent names, or the one of the app's manifest that answers it; null for none. */
    private static String className(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo found = app().getPackageManager().resolveService(intent, 0);
            found = found != null ? found : app().getPackageManager().resolveActivity(intent, 0);
            return found == null ? null : (found.activityInfo != null ? found.activityInfo : found.serviceInfo).name;
        }
        return intent.getComponent().getClassName();
    }

    /** A started service runs as the system would run it: made once, then each start command. */
    private void startService(Intent intent) {
        String name = className(intent);
        ServiceController<? extends Service> service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("STARTED (no service of the app): " + intent);
            return;
        }
        // startIds is one counter shared by every service here, so the start ids one service sees
        // can skip numbers, unlike Android, which numbers the starts of each service on its own.
        service.withIntent(intent).startCommand(0, ++startIds);
    }

    /** The page each WebView was last told had finished loading. */
    private final Map<WebView, String> pages = new WeakHashMap<>();

    /** A browser's part: a WebView's newly loaded page has finished (its WebViewClient hears it). */
    private boolean finishPages() {
        boolean any = false;
        for (View w : windows()) {
            any |= finishPages(w);
        }
        return any;
    }

    private boolean finishPages(View v) {
        boolean any = false;
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(pages.put(web, url)) && shadowOf(web).getWebViewClient() != null) {
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
                any = true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                any |= finishPages(((ViewGroup) v).getChildAt(i));
            }
        }
        return any;
    }

    private void start(Intent intent, int requestCode) {
        Frame caller = stack.peekLast();
        if (intent.getComponent() == null && className(intent) != null) {
            intent = new Intent(intent).setClassName(app(), className(intent));
        }
        Class<? extends Activity> cls = null;
        try {
            if (intent.getComponent() != null) {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException e) {
            // reported below
        }
        if (cls == null && requestCode >= 0 && Gallery.takePicture(intent)) {
            // The picture's result reaches the caller at once, while it stays resumed, unlike
            // Android, where the caller is paused first and gets the result only as it comes back
            // to the front.
            shadowOf(top()).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
            return;
        }
        if (cls == null) {
            System.out.println("STARTED (no screen of the app): " + intent);
            return;
        }
        ActivityInfo info = null;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (Exception e) {
            // not in the manifest: a standard activity
        }
        int flags = intent.getFlags();
        int mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // singleInstance counts the same as singleTask here and stays in the one shared stack,
        // unlike Android, which gives a singleInstance activity a task of its own.
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        Frame existing = null;
        for (Frame f : stack) {
            if (f.controller.get().getClass() == cls && !f.controller.get().isFinishing()) {
                existing = f;
            }
        }
        // what the flags and launch mode clear away; a standard activity under CLEAR_TOP is made anew
        while (!stack.isEmpty() && (clearTask || clearTop && existing != null
                && (stack.getLast() != existing || !singleTop))) {
            stack.getLast().controller.get().finish();
            close(stack.removeLast(), false);
        }
        if (!stack.isEmpty() && singleTop && stack.getLast() == existing) {
            existing.comeBack();
            boolean resumed = existing.controller.get().isResumed();
            (resumed ? existing.controller.pause() : existing.controller.restart()).newIntent(intent).resume();
            return;
        }
        Frame below = stack.isEmpty() ? null : stack.getLast();
        if (below != null && below.controller.get().isResumed()) {
            below.controller.pause();
        }
        Frame frame = new Frame(Robolectric.buildActivity(cls, intent), requestCode, caller);
        stack.add(frame);
        frame.controller.setup();
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Ends an activity: its caller gets its result once on top; when it was on top, the one below comes back. */
    private void close(Frame f, boolean wasTop) {
        Activity a = f.controller.get();
        if (a.isResumed()) {
            f.controller.pause().stop();
        }
        if (f.requestCode >= 0) {
            int code = shadowOf(a).getResultCode();
            Intent data = shadowOf(a).getResultIntent();
            f.caller.results.add(() -> shadowOf(f.caller.controller.get()).callOnActivityResult(f.requestCode, code, data));
        }
        if (wasTop && !stack.isEmpty()) {
            Frame below = stack.getLast();
            // The kept results run before onRestart and onStart here, unlike Android, which
            // delivers onActivityResult after onStart, just before onResume.
            below.comeBack();
            below.controller.restart().resume();
        }
        f.controller.destroy();
    }

    // ---- the screen

    /** The top activity's window, then each shown dialog or popup window, bottom first. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        if (top() != null) {
            shown.add(top().getWindow().getDecorView());
        }
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = v.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // a window the top activity (or no activity) shows over the activity's own
            if (v.isShown() && (owner == top() || !(owner instanceof Activity))
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The view with that id name, else the first with that text, top window first. */
    private View find(String key) {
        List<View> windows = windows();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View v = find(windows.get(i), key, pass == 0);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new Miss("no view " + key);
    }

    private static View find(View v, String key, boolean byId) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byId ? key.equals(idName(v)) : v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = inView(g, g.getChildAt(i)) ? find(g.getChildAt(i), key, byId) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A pager shows only its current page (a tab's smooth scroll never runs here: no frames are drawn). */
    private static boolean inView(ViewGroup g, View child) {
        return !(g instanceof ViewPager) || ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                || (int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == ((ViewPager) g).getCurrentItem();
    }

    private void printScreen() {
        Activity top = top();
        System.out.println("== " + (top == null ? "(no activity)" : top.getClass().getName()));
        for (View w : windows()) {
            if (top == null || w != top.getWindow().getDecorView()) {
                System.out.println("-- window " + w.getClass().getSimpleName());
            }
            print(w, "");
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            System.out.println("TOAST: " + (text != null || t.getView() == null ? text : String.join(" | ", flat(t.getView()))));
        }
        for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notificationsSeen.add(n)) {
                System.out.println("NOTIFICATION: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        List<String> spoken = com.iflytek.cloud.SpeechSynthesizer.spokenTexts();
        for (; spokenSeen < spoken.size(); spokenSeen++) {
            System.out.println("SPOKEN: " + spoken.get(spokenSeen));
        }
        for (Peer p : chatPeers.values()) {
            int seen = chatPeerSeen.getOrDefault(p, 0);
            for (; seen < p.inbox.size(); seen++) {
                System.out.println("CHAT to " + p.id + ": " + Peer.describe(p.inbox.get(seen)));
            }
            chatPeerSeen.put(p, seen);
        }
        String clientId = PushManager.getInstance().getClientid(app());
        if (clientId != null && !clientId.equals(pushClientId)) {
            pushClientId = clientId;
            System.out.println("PUSH CLIENT ID: " + clientId);
        }
        System.out.flush();
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(v);
        if (line != null) {
            System.out.println(indent + line);
            indent += "  ";
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View row = g.getChildAt(i);
                int n = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(row)
                        : ((AdapterView<?>) v).getFirstVisiblePosition() + i;
                if (row.getVisibility() == View.VISIBLE) {
                    System.out.println(indent + "row " + n + ": " + String.join(" | ", flat(row)));
                }
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (inView(g, g.getChildAt(i))) {
                    print(g.getChildAt(i), indent);
                }
            }
        }
    }

    /** The described views under v (v included), in order, for one line. */
    private static List<String> flat(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            String line = describe(v);
            if (line != null) {
                out.add(line);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    out.addAll(flat(g.getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** "Class id "text" state", or null for a container or plain view the app doesn't name. */
    private static String describe(View v) {
        String id = idName(v);
        boolean list = v instanceof AdapterView || v instanceof RecyclerView || v instanceof ViewPager;
        boolean plain = v instanceof ViewGroup || v.getClass() == View.class;
        if (plain && (id == null || id.startsWith("android:")) && !v.isClickable() && !list) {
            return null;
        }
        StringBuilder s = new StringBuilder(v.getClass().getSimpleName());
        if (id != null) {
            s.append(' ').append(id);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            s.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) {
                s.append(" hint=\"").append(t.getHint()).append('"');
            }
        }
        if (v instanceof WebView) {
            s.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            s.append(" [rows ").append(((AdapterView<?>) v).getAdapter().getCount()).append(']');
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s.append(" [rows ").append(((RecyclerView) v).getAdapter().getItemCount()).append(']');
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            s.append(" [page ").append(((ViewPager) v).getCurrentItem()).append(" of ")
                    .append(((ViewPager) v).getAdapter().getCount()).append(']');
        }
        if (v instanceof Checkable) {
            s.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        }
        if (v.isSelected()) {
            s.append(" selected");
        }
        if (v.isClickable() || v instanceof EditText) {
            s.append(v.isEnabled() ? " enabled" : " disabled");
        }
        return s.toString();
    }

    /** The id's name ("btn_enter", "android:message"), else an image's drawable ("@drawable/icon_store_caller"), or null. */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            int image = v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() : 0;
            return image <= 0 ? null : "@" + v.getResources().getResourceTypeName(image) + "/" + v.getResources().getResourceEntryName(image);
        }
        try {
            String pkg = v.getResources().getResourcePackageName(v.getId());
            String name = v.getResources().getResourceEntryName(v.getId());
            return pkg.equals("android") ? "android:" + name : name;
        } catch (RuntimeException e) {
            return String.format("0x%08x", v.getId());
        }
    }
}
