/*
 * Hosts a minimal refresh-list fragment in a Robolectric activity and checks that an empty first
 * page shows the no-data text and that tapping it loads again and shows the data.
 */
package com.albetia.hhbaseutils.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fragment page skeleton under the list fragment: no-data state, retry on tap, first page. */
@RunWith(RobolectricTestRunner.class)
public class HHFragmentsTest {

    /**
     * loadPage ignores the page index and returns whatever answer holds when called; answer is
     * volatile because the test replaces it between loads.
     */
    public static class ListFragment extends HHBaseRefreshListViewFragement<String> {
        volatile List<String> answer = Collections.emptyList();

        @Override protected void requestData() { setPageTitle(R.string.hh_no_data); }
        @Override protected List<String> loadPage(int pageIndex) { return answer; }
        @Override protected BaseAdapter createAdapter(List<String> data) {
            return new ArrayAdapter<>(getPageContext(), android.R.layout.simple_list_item_1, data);
        }
        @Override protected void onItemSelected(int position) { }
        /**
         * A page size of 30 means the one-item answer is a short page.
         */
        @Override protected int getPageSize() { return 30; }
    }

    /**
     * Polls up to 200 times, 10 ms apart (about 2 s), running pending main-looper tasks each round
     * so posted results are delivered, then asserts the condition.
     */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void emptyFirstPageShowsNoDataAndATapLoadsAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // commitNow attaches the fragment synchronously, so its container exists before the
        // lookup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView state = fragment.getBaseContainerLayout().findViewById(R.id.hh_tv_loadding);
        // An empty first page leaves the no-data text in the loading view.
        idleUntil(() -> "暂无数据".equals(state.getText().toString()));

        fragment.answer = new ArrayList<>(Arrays.asList("a"));
        ((View) state.getParent()).performClick();
        idleUntil(() -> fragment.getData() != null);
        assertEquals(Arrays.asList("a"), fragment.getData());
        // After data arrives, the loading layout has been detached from the container.
        assertEquals(null, state.getParent().getParent());
    }
}
