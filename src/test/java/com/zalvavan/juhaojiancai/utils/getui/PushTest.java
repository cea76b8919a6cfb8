/*
 * Checks Getui push handling once MainActivity has started. The client id that PushManager hands
 * out is stored in UserSession. Each pushed JSON payload becomes notification 1, and the intent of
 * its tap depends on the payload's type. startApp reads the client id before each test. The push
 * helper sends a payload, runs the main looper, checks the title and returns the saved content
 * intent.
 */
package com.zalvavan.juhaojiancai.utils.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Getui push, registered by the main screen: the client id is kept, a push becomes a notification routed by its type. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String clientId;

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The client id is read only after idling the main looper, so the registration started
        // with MainActivity has run.
        clientId = PushManager.getInstance().getClientid(app);
    }

    /** Pushes type and title; the notification's title and the screen its tap opens (null: none). */
    private Intent push(String type, String title) {
        // The payload is JSON with type, title, content and info_url; only type and title vary
        // between calls.
        PushManager.push(clientId, ("{\"type\":\"" + type + "\",\"title\":\"" + title + "\",\"content\":\"c\","
                + "\"info_url\":\"http://127.0.0.1/page/help\"}").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        // Every push is read from notification id 1, so each call sees only the latest
        // notification.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A notification without a contentIntent gives null, as type "99" does below.
        return n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensItsScreenFromTheNotification() {
        assertEquals(clientId, UserSession.getClientId(app));
        assertEquals("com.zalvavan.juhaojiancai.base.account.ui.AccountWithDrawRecordListActivity",
                push("10", "提现到账").getComponent().getClassName());
    }

    @Test
    public void pushTypesRouteToTheirScreens() {
        Intent web = push("7", "活动");
        assertEquals("com.zalvavan.juhaojiancai.ui.WebViewHelperActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/help", web.getStringExtra("url"));
        // Types "5" and "3" open screens that take a "type" extra, "2" and "1" respectively.
        assertEquals("2", push("5", "订单").getStringExtra("type"));
        assertEquals("1", push("3", "订单").getStringExtra("type"));
        assertNull(push("99", "其他"));
        // A push to a client id that was never registered makes PushManager.push return false.
        assertFalse(PushManager.push("another-phone", new byte[0]));
    }
}
