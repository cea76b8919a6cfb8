/*
 * Robolectric test of BannerView: a TextHolder shows each page's string, and the test starts
 * auto-turning and advances the main looper's clock. It checks the pager's current item after
 * running and after stopping, then taps a page and checks the position the click listener reports.
 */
package com.zalvavan.huahansoftcustomviewutils.banner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalvavan.huahansoftcustomviewutils.adapter.holder.BannerHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    /**
     * Keeps the view it created so updateUI can set its text. The TextHolder::new factory passed
     * to setPages is how holders are created.
     */
    static class TextHolder implements BannerHolder<String> {
        private TextView textView;

        @Override public View createView(Context context) { return textView = new TextView(context); }
        @Override public void updateUI(Context context, int position, String data) { textView.setText(data); }
    }

    @Test
    public void pagesTurnWhileStartedAndATapReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        activity.setContentView(banner);
        List<Integer> clicked = new ArrayList<>();
        banner.setBannerPageClickListener((v, position) -> clicked.add(position));
        banner.setPages(Arrays.asList("瓷砖特惠", "卫浴旗舰店"), TextHolder::new);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        banner.start();
        // idleFor moves the looper's clock ahead 3 seconds and runs the tasks that fall due, after
        // which the pager is on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        banner.stop();
        // After stop, another 3 seconds leave the current item at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());

        // The pager's child order need not match page positions, so the page is found by its text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("卫浴旗舰店".contentEquals(((TextView) pager.getChildAt(i)).getText())) {
                pager.getChildAt(i).performClick();
            }
        }
        // Tapping the second page reports position 1 once.
        assertEquals(Arrays.asList(1), clicked);
    }
}
