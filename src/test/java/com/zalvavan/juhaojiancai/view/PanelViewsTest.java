/*
 * Checks where two prize views stop, with time advanced on the Robolectric main looper through
 * idleFor so the animations run without real waiting. The red-bag panel gets four items and spins
 * until it is given a stop index. The six-sector wheel is rotated to a chosen sector over a fixed
 * duration. Each test checks which position ends selected or reported, and for the wheel the final
 * rotation angle too.
 */
package com.zalvavan.juhaojiancai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvavan.juhaojiancai.model.redpan.PumpItemModel;
import com.zalvavan.juhaojiancai.view.turnstable.LuckPanLayout;
import com.zalvavan.juhaojiancai.view.turnstable.RotatePan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Where the red-bag panel and the wheel stop. */
@RunWith(RobolectricTestRunner.class)
public class PanelViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int spinRedBags(int index) {
        // Builds a panel of four items named 0元 to 3元, starts it, runs it for a second, then gives
        // the stop index and runs another second; it returns the child left selected, or -1 if
        // none is.
        LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(activity, null);
        List<PumpItemModel> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PumpItemModel item = new PumpItemModel();
            item.setRed_name(i + "元");
            items.add(item);
        }
        panel.setItemContent(items);
        final int[] ended = {0};
        panel.startGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(panel.isGameRunning());
        panel.startGame(index);
        // The listener is set after startGame(index) and must still fire exactly once, when the
        // panel stops.
        panel.setGameListener(() -> ended[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(panel.isGameRunning());
        assertEquals(1, ended[0]);
        for (int i = 0; i < 4; i++) {
            if (panel.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void redBagPanelStopsOnTheBagAfterTheIndexGiven() {
        // Index 1 stops on child 2, the bag after the index given.
        assertEquals(2, spinRedBags(1));
        // -1 (the page's answer for the first bag, or none found) stops on the first
        assertEquals(0, spinRedBags(-1));
    }

    @Test
    public void wheelBringsTheWonSectorUnderThePointer() {
        LuckPanLayout layout = new LuckPanLayout(activity, null);
        RotatePan pan = new RotatePan(activity, null);
        layout.addView(pan);
        pan.setStr("a", "b", "c", "d", "e", "f");
        final int[] ended = {-1};
        layout.setAnimationEndListener(position -> ended[0] = position);
        // The wheel is aimed at sector 4 over 5000 ms; 6000 ms of looper time lets the spin finish
        // and report its position.
        layout.startRotate(4, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(4, ended[0]);
        // sector 4 spans 240..300 degrees clockwise from the top: its middle (270) turned back to the top
        assertEquals(90f, pan.getRotation() % 360, 0.01f);
    }
}
