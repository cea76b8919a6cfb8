package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** ScreenTest's server stand-in, with the buyer 13800000001 logged in, and helpers for list screens. */
public abstract class ShopTestBase extends ScreenTest {

    @Before
    public void logInBuyer() {
        // JUnit runs ScreenTest's @Before first, so the server is up when the buyer, user id 1, is
        // logged in.
        logIn("1", "13800000001");
    }

    /** ScreenTest's wait, then a few frames so lists lay out their new rows. */
    protected static void await(Callable<Boolean> done) throws Exception {
        // This static method hides ScreenTest.await rather than overriding it; tap and after
        // inside ScreenTest still use the plain wait.
        ScreenTest.await(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks, then runs the main looper over a few frames so lists show their new rows. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The text of the toast (TipManager's custom view) the app shows after the click. */
    protected static String toastAfter(View view) throws Exception {
        return after(() -> click(view));
    }

    /** Taps data row `row` of a list screen once its rows have loaded. */
    protected static void pick(HHBaseRefreshListViewActivity<?> list, int row) throws Exception {
        await(() -> list.getData() != null && list.getData().size() > row);
        ListView listView = list.getListView();
        // A null view and id 0 work only while the screen's click handling reads just the
        // position, which counts headers.
        listView.performItemClick(null, row + listView.getHeaderViewsCount(), 0);
    }

    /** Starts the activity from the intent the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it, so a second call sees the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // On failure the message names the class actually started.
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the given activity starts another, then starts that one. */
    protected static <T extends Activity> T await(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent in place for next() to take.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Hands a finished activity's result to the one that started it with requestCode. */
    protected static void returnResult(Activity from, int requestCode, Activity started) {
        // Passes the result code and intent the started activity set before finishing.
        shadowOf(from).callOnActivityResult(requestCode, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static JSONObject json(String response) {
        return JSON.parseObject(response);
    }
}
