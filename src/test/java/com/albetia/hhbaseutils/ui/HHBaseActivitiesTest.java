/*
 * Drives the HH page bases under Robolectric. DataPage answers each load from a worker thread with
 * a code, and the test follows the load states, retry by tap, the top bar title and the activity
 * stack. ListPage serves a full page 1 and a short page 2, and the test checks paging at the list
 * end, refresh back to page 1, and a refresh issued while page 2 is still loading.
 */
package com.albetia.hhbaseutils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.manager.ActivityStackManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.topview.DefaultTopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The page bases: load states, list paging, top bar and activity stack. */
@RunWith(RobolectricTestRunner.class)
public class HHBaseActivitiesTest {

    /** A data page as the app writes them: the worker answers a code, 100 / -1 / other. */
    public static class DataPage extends HHBaseDataActivity {
        /**
         * Volatile because the worker started in onPageLoad reads it while the test writes it;
         * loads counts onPageLoad calls and views counts initView calls.
         */
        volatile int code;
        int loads, views;

        @Override public boolean initOnCreate() { setPageTitle("T"); return false; }
        @Override public void onPageLoad() {
            loads++;
            // The code travels in arg1 from the worker to processHandlerMsg, which runs once the
            // main looper is idled.
            new Thread(() -> { Message msg = getNewHandlerMessage(); msg.arg1 = code; sendHandlerMessage(msg); }).start();
        }
        @Override public View initView() { views++; return new TextView(this); }
        @Override public void initValues() { }
        @Override public void initListeners() { }
        @Override public void processHandlerMsg(Message msg) {
            // 100 maps to SUCCESS, -1 to FAILED, and any other code to NODATA.
            changeLoadState(msg.arg1 == 100 ? HHLoadState.SUCCESS : msg.arg1 == -1 ? HHLoadState.FAILED : HHLoadState.NODATA);
        }
    }

    public static class ListPage extends HHBaseRefreshListViewActivity<String> {
        final List<Integer> pages = new ArrayList<>();
        /** When set, page 2's load waits for it. */
        volatile CountDownLatch page2Held;

        @Override protected void requestData() { }
        @Override protected List<String> loadPage(int pageIndex) {
            pages.add(pageIndex);
            try {
                // Blocks only page 2 and only while a latch is set, so the test can keep a page-2
                // load in flight.
                if (pageIndex == 2 && page2Held != null) page2Held.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so an interrupted wait is still visible to the
                // caller.
                Thread.currentThread().interrupt();
            }
            // With page size 2, page 1 is full (two items) and every later page is short (one
            // item).
            return pageIndex == 1 ? Arrays.asList("a", "b") : Arrays.asList("c");
        }
        @Override protected BaseAdapter createAdapter(List<String> data) {
            return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        }
        @Override protected void onItemSelected(int position) { }
        @Override protected int getPageSize() { return 2; }
    }

    /**
     * Same polling loop as elsewhere: up to 200 rounds of 10 ms, idling the main looper each
     * round, then asserting.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static String loadText(HHActivity page) {
        TextView text = page.getBaseContainerLayout().findViewById(R.id.hh_tv_loadding);
        // null means the loading view is no longer in the container, which is how success is
        // detected.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void dataPageShowsTheStateOfEachCodeAndRetriesOnFailure() throws Exception {
        ActivityController<DataPage> controller = Robolectric.buildActivity(DataPage.class);
        // The instance is taken before setup so code is -1 when creation triggers the first load.
        DataPage page = controller.get();
        page.code = -1;
        controller.setup();
        assertEquals("T", ((DefaultTopView) page.getTopManager().getTopView()).getTitleTextView().getText().toString());
        assertTrue(ActivityStackManager.getInstance().getActivityList().contains(page));
        await(() -> "加载失败，点击重试".equals(loadText(page)));

        page.code = 101;
        ((View) page.getBaseContainerLayout().findViewById(R.id.hh_tv_loadding).getParent()).performClick();
        assertEquals(2, page.loads);
        assertEquals("正在加载…", loadText(page));
        await(() -> "暂无数据".equals(loadText(page)));
        // No-data and failure states never call initView.
        assertEquals(0, page.views);

        page.code = 100;
        // Setting LOADING by hand runs onPageLoad again; with code 100 the page reaches success.
        page.changeLoadState(HHLoadState.LOADING);
        await(() -> loadText(page) == null);
        assertEquals(1, page.views);
        // On success the content view replaces the loading view, leaving a single child.
        assertEquals(1, page.getBaseContainerLayout().getChildCount());

        controller.destroy();
        assertFalse(ActivityStackManager.getInstance().getActivityList().contains(page));
    }

    @Test
    public void listLoadsTheNextPageAtTheEndOfAFullPageAndRefreshRestartsAtPageOne() throws Exception {
        ListPage page = Robolectric.buildActivity(ListPage.class).setup().get();
        await(() -> page.getData() != null);
        assertEquals(Arrays.asList("a", "b"), page.getData());
        // A full first page adds the load-more footer.
        assertEquals(1, page.getListView().getFooterViewsCount());

        android.widget.ListView list = page.getListView();
        // The visible count spans the headers, both rows and the footer, so the list counts as
        // scrolled to its end; the idle scroll state then requests page 2.
        page.onScroll(list, 0, list.getHeaderViewsCount() + 2 + list.getFooterViewsCount(), 0);
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> page.getData().size() == 3);
        assertEquals(Arrays.asList(1, 2), page.pages);
        // A short page removes the footer, so no further pages are requested.
        assertEquals(0, page.getListView().getFooterViewsCount());

        page.onRefresh();
        await(() -> page.getData().size() == 2);
        // Refresh restarts at page 1 and replaces the data instead of appending to it.
        assertEquals(Arrays.asList(1, 2, 1), page.pages);
        assertNull(loadText(page));

        // settling at the end again while page 2 loads asks for no page 3; a refresh then waits and shows page 1
        page.page2Held = new CountDownLatch(1);
        page.onScroll(list, 0, list.getHeaderViewsCount() + 2 + list.getFooterViewsCount(), 0);
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Four recorded requests means the held page-2 load has started.
        await(() -> page.pages.size() == 4);
        // Settling at the end again while page 2 is still loading requests nothing new.
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        page.onRefresh();
        // Captured so the wait can detect when the refresh result replaces the adapter.
        android.widget.ListAdapter shown = list.getAdapter();
        page.page2Held.countDown();
        await(() -> list.getAdapter() != shown);
        assertEquals(Arrays.asList(1, 2, 1, 2, 1), page.pages);
        // The late page-2 result is not appended on top of the refreshed page 1.
        assertEquals(Arrays.asList("a", "b"), page.getData());
    }
}
