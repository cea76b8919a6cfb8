/*
 * Checks app start-up under Robolectric: the launcher activity, found through the package manager,
 * hands over to MainActivity after about three seconds and finishes, and the main screen's radio
 * buttons show and hide tab fragments looked up by tag. A logged-out tap on the cart goes to
 * login, and the cart tab shows once a user id is stored. The splash countdown holds while the
 * activity is paused. Time is driven by idling the main looper for set durations, so the asserted
 * timing depends on those durations.
 */
package com.zalvavan.juhaojiancai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import com.zalvavan.juhaojiancai.common.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the launcher's splash counts down into the main screen, whose tab bar switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launcher activity from the manifest rather than naming it, by querying
     * MAIN/LAUNCHER within this package and taking the first match; an empty result fails with an
     * index error.
     */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        // Class.forName plus asSubclass turns the resolved name into an Activity class; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void splashOpensMainWhoseTabsSwitch() throws Exception {
        Activity splash = launch();
        // At 2.9 s nothing may have started yet, while 0.2 s more (3.1 s in all) must start
        // MainActivity, so the countdown lies between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash sent, so any extras it carried
        // reach it.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Fragment home = tab(main, "fragment.MainFragment");
        assertTrue(home.isAdded() && !home.isHidden());
        main.findViewById(R.id.rb_main_mine).performClick();
        // Fragment transactions are posted, so the looper is idled before hidden state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertFalse(tab(main, "fragment.user.UserCenterFragment").isHidden());
        main.findViewById(R.id.rb_main_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
    }

    @Test
    public void cartAsksForALoginAndShowsAfterIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_cart).performClick();
        // The login intent must carry is_just_main true, and the home button stays checked instead
        // of switching tabs.
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("is_just_main", false));
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_main_home)).isChecked());

        // Pause, store user_id in UserSession, then resume mimics coming back from login; the
        // resume is expected to show the cart tab.
        main.pause();
        UserSession.putString(main.get(), "user_id", "1");
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab(main.get(), "base.shopscart.ShopsCartFragment").isHidden());
    }

    @Test
    public void countdownWaitsWhileAnAgreementIsRead() {
        ActivityController<?> splash = Robolectric.buildActivity(com.zalvavan.juhaojiancai.ui.SplashActivity.class).setup();
        // Paused for 5 s, longer than the countdown, nothing starts; after resuming, 3 s more are
        // enough, so the countdown was held rather than run out.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fragments are tagged with their fully qualified class name, so callers pass only the part
     * after the app package.
     */
    private static Fragment tab(FragmentActivity main, String name) {
        return main.getSupportFragmentManager().findFragmentByTag("com.zalvavan.juhaojiancai." + name);
    }
}
