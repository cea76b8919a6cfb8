/*
 * Drives the kicked-offline activity under Robolectric. It reads the dialog the activity raises
 * during setup, taps that dialog's positive button and checks which activity is started next. The
 * dialog is fetched as the latest one Robolectric recorded, so it must be the last dialog raised
 * during setup.
 */
package com.zalvavan.juhaojiancai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The kicked-offline notice: its button starts home afresh. */
@RunWith(RobolectricTestRunner.class)
public class DiaLogActivityTest {

    @Test
    public void noticeReturnsToAFreshHome() {
        DiaLogActivity notice = Robolectric.buildActivity(DiaLogActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(notice.getString(R.string.kicked_offline_tip), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect may be posted to the main looper, so the looper is drained before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(notice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Both flags must be set and no others, because getFlags returns the whole bit set.
        // CLEAR_TASK only takes effect together with NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(notice.isFinishing());
    }
}
