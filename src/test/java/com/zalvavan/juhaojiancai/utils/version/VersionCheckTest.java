/*
 * Tests the update check against a server that can publish a release. MainActivity checks on start
 * and offers a newer release in an AlertDialog, whose positive button leads to an ACTION_VIEW
 * install of the downloaded apk. VersionChecker.checkUpdate called with true either toasts that
 * the app is up to date or offers the release, and ends its wait dialog in both cases. offer
 * returns the showing AlertDialog, and waitDialogShowing looks for any other showing dialog.
 */
package com.zalvavan.juhaojiancai.utils.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check against the server: a newer release is offered and installed, the same one is up to date. */
public class VersionCheckTest extends ScreenTest {
    private static AlertDialog offer() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is still showing.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static boolean waitDialogShowing() {
        // Any showing dialog that is not an AlertDialog counts as the check's wait dialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> !(d instanceof AlertDialog) && d.isShowing());
    }

    @Test
    public void mainScreenOffersANewerReleaseAndInstallsIt() throws Exception {
        // Publishing release "2" gives the start-up check something to offer, shown as 新版本2.0.
        server.release("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> offer() != null);
        assertEquals("新版本2.0", ((TextView) offer().findViewById(android.R.id.message)).getText().toString());
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        await(() -> { // the home tab's permission request may come first
            // Every started activity is drained, and only the ACTION_VIEW one is kept, which must
            // point at juhaojiancai-2.apk.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertTrue(install[0].getData().getPath().endsWith("juhaojiancai-2.apk"));
    }

    @Test
    public void askedCheckSaysUpToDateOrOffersAndEndsItsWaitDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sleeping and then idling gives the start-up check time to answer; with nothing
        // published, no offer appears.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offer());

        // With the third argument true, the check must report 已是最新版本 by a toast and leave no wait
        // dialog showing.
        VersionChecker.getInstance().checkUpdate(main, main, true);
        await(() -> ShadowToast.getLatestToast() != null && "已是最新版本".equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content)).getText().toString()));
        assertFalse(waitDialogShowing());

        // After release "3" is published, the same asked-for check offers it instead, again ending
        // its wait dialog.
        server.release("3");
        VersionChecker.getInstance().checkUpdate(main, main, true);
        await(() -> offer() != null);
        assertFalse(waitDialogShowing());
    }
}
