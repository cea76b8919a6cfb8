package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.veltabex.lib.imsmacklib.imlib.SmackIM;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.common.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.ShopServer;

/** Screens against the shop server stand-in: open, type, tap, and wait for what the app shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * A new server for every test, started in startServer and stopped in stopServer.
     */
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        // Set before any screen opens, so every request of the test reaches this server.
        ApiClient.setBaseUrl(server.baseUrl());
        // Robolectric gives each test a fresh application, so the IM client is set up again each
        // time.
        SmackIM.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        // TipManager keeps its wait dialog across tests: one left up would be closed in a later test's looper
        TipManager.getInstance().dismissDialog();
    }

    protected static void logIn(String userId, String loginName) {
        UserSession.putString(RuntimeEnvironment.getApplication(), "user_id", userId);
        UserSession.putString(RuntimeEnvironment.getApplication(), "login_name", loginName);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers pass an intent carrying only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast it leads to, waiting for the server's answer. */
    protected static String tap(Activity screen, int id) throws Exception {
        return tap(screen.findViewById(id));
    }

    protected static String tap(View view) throws Exception {
        return after(view::performClick);
    }

    /** Does the action and returns the toast it leads to. */
    protected static String after(Runnable action) throws Exception {
        // Cleared first, so a toast from an earlier action is never returned.
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // The text comes from hh_tv_toast_content in the toast's custom view.
        return ((TextView) toast.getView().findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    /** Taps row index of the list's data (after its headers). */
    protected static void tapItem(ListView list, int index) {
        // Positions count headers, but getChildAt counts only visible children: with one header,
        // index 2 and first visible 0 give position 3 and child 3.
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /** The next toast's text, waiting for it (ShadowToast.reset() before the action that shows it). */
    protected static String toast() throws Exception {
        await(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    /** Taps the sure button of the confirm dialog on screen. */
    protected static String confirm() throws Exception {
        return tap(ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_sure));
    }

    /** Asks for the SMS code with that button; the server answers it in its message. */
    protected static String smsCode(Activity screen, int button) throws Exception {
        // Every non-digit is dropped, so any other digits in the message would join the code.
        return tap(screen, button).replaceAll("\\D", "");
    }

    /** Runs the main looper while background work goes on, until done (a view still loading counts as not done). */
    protected static void await(Callable<Boolean> done) throws Exception {
        // At most 600 rounds of 15 ms, about 9 seconds, before giving up.
        for (int i = 0; i < 600 && !loaded(done); i++) {
            // The sleep lets worker threads finish, and idle runs what they posted to the main
            // thread.
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Called once more so a timeout fails as an assertion on the condition.
        assertTrue(done.call());
    }

    private static boolean loaded(Callable<Boolean> done) throws Exception {
        try {
            return done.call();
        } catch (NullPointerException e) {
            return false;
        }
    }
}
