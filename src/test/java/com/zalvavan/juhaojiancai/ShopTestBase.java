package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.common.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/** A fresh server stand-in for each test, the app pointed at it, and the buyer 13800000001 logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        login("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void login(String userId) {
        UserSession.putString(RuntimeEnvironment.getApplication(), "user_id", userId);
    }

    /** Runs the main looper (and lets the app's threads talk to the server) until done holds. */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lays the lists out
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the main looper over a few frames so lists show their new rows. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of the toast (TipManager's custom view) the app shows after the click. */
    protected static String toastAfter(View view) {
        return toastWhile(() -> click(view));
    }

    /** The text of the toast the app shows after the action. */
    protected static String toastWhile(Runnable action) {
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content))
                .getText().toString();
    }

    /** Taps data row `row` of a list screen once its rows have loaded. */
    protected static void pick(HHBaseRefreshListViewActivity<?> list, int row) {
        await(() -> list.getData() != null && list.getData().size() > row);
        ListView listView = list.getListView();
        listView.performItemClick(null, row + listView.getHeaderViewsCount(), 0);
    }

    /** Starts the activity from the intent the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the given activity starts another, then starts that one. */
    protected static <T extends Activity> T await(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Hands a finished activity's result to the one that started it with requestCode. */
    protected static void returnResult(Activity from, int requestCode, Activity started) {
        shadowOf(from).callOnActivityResult(requestCode, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static JSONObject json(String response) {
        return JSON.parseObject(response);
    }
}
