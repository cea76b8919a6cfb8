/*
 * Exercises the buyer's system news: a tapped message is marked read and opens its page in
 * WebViewHelperActivity, a long press deletes one after confirmation, and the top-right action
 * clears the rest. The last check goes through SystemApi, expecting response code 101 for the
 * emptied list.
 */
package com.zalvavan.juhaojiancai.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;

import org.junit.Test;

/** System news: a tapped message is read and opens its page; one is deleted by a long press; all are cleared. */
public class SystemNewsListActivityTest extends ScreenTest {

    @Test
    public void newsIsReadDeletedAndCleared() throws Exception {
        logIn("1", "13800000001");
        SystemNewsListActivity page = open(SystemNewsListActivity.class, new Intent());
        await(() -> page.getData() != null);
        assertEquals(2, page.getData().size());
        ListView list = page.findViewById(R.id.hh_lv_base);

        // The row at position 1 must have its read flag become 1, and its url is built on the
        // server's base URL.
        tapItem(list, 1);
        await(() -> "1".equals(page.getData().get(1).getIs_read()));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewHelperActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/sale", opened.getStringExtra("url"));

        // The long-press listener is called with a null view at the header count, the first data
        // row; after confirming, only info 2 is left.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        assertEquals("删除成功", confirm());
        assertEquals(1, page.getData().size());
        assertEquals("2", page.getData().get(0).getInfo_id());

        page.findViewById(R.id.hh_ll_top_more).performClick();
        assertEquals("删除成功", confirm());
        assertEquals(101, ResponseCodeParser.getResponseCode(SystemApi.getMessageList("1", 1)));
    }
}
