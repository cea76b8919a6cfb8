/*
 * Checks three rules: GoodsChoosePopup demands each specification and caps the count, the comment
 * list shows a goods' comments, and SearchHistoryManager keeps history per search type. The popup
 * is hosted in a bare Activity and bound to goods parsed straight from OrderApi, so no goods
 * screen takes part. The package-visible helpers either run an action and read the toast it
 * causes, or find a view by its exact text.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsInfoModel;
import com.zalvavan.juhaojiancai.popup.GoodsChoosePopup;
import com.zalvavan.juhaojiancai.store.SearchHistoryManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the goods jobs rest on: choosing a specification, the comment list, search history by type. */
public class GoodsRulesTest extends ScreenTest {

    @Test
    public void chooserAsksForEachSpecificationAndCapsTheCountAtItsStock() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopsGoodsInfoModel goods = JsonParseUtils.parseModel(ShopsGoodsInfoModel.class, OrderApi.getGoodsInfo("0", "1"));
        GoodsChoosePopup popup = new GoodsChoosePopup(host);
        String[] chosen = new String[1];
        // The four arguments are joined with spaces into a one-slot array, which the lambda can
        // write to.
        popup.setOnChooseOkListener((type, count, first, second) -> chosen[0] = type + " " + count + " " + first + " " + second);
        popup.bind(goods, "0", "1");
        View panel = popup.getContentView();
        // Add-to-cart asks for the colour first; once 浅灰 is chosen, buy-now asks for the size.
        assertEquals("请选择颜色", toastOf(panel.findViewById(R.id.tv_article_add_cart)::performClick));
        withText(panel, "浅灰").performClick();
        assertEquals("请选择尺寸", toastOf(panel.findViewById(R.id.tv_article_buy_now)::performClick));
        withText(panel, "600x600").performClick();
        ((TextView) panel.findViewById(R.id.et_content)).setText("999");
        // An entry of 999 must read back as 100.
        assertEquals("100", ((TextView) panel.findViewById(R.id.et_content)).getText().toString());
        panel.findViewById(R.id.tv_article_buy_now).performClick();
        // Buy-now reports type 2, count 100, and 1 and 1 for the two choices.
        assertEquals("2 100 1 1", chosen[0]);
    }

    @Test
    public void commentListShowsTheGoodsComments() throws Exception {
        ShopsCommentListActivity list = open(ShopsCommentListActivity.class, new Intent().putExtra("goods_id", "1"));
        await(() -> list.getListView() != null && list.getListView().getAdapter() != null);
        assertEquals("商品评价", list.<TextView>findViewById(com.albetia.hhbaseutils.R.id.hh_tv_top_title).getText().toString());
        // The first data row is bound straight from the adapter at the header count.
        ListView rows = list.getListView();
        assertTrue(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).<TextView>findViewById(R.id.tv_comment_content)
                .getText().toString().contains("质量很好"));
    }

    @Test
    public void searchHistoryIsKeptPerSearchType() {
        // Entries return in save order per type, and deleting in type 50 and clearing type 10
        // leave each other untouched.
        SearchHistoryManager history = SearchHistoryManager.getInstance(Robolectric.buildActivity(Activity.class).get());
        history.saveSearchHistory("瓷砖", "50");
        history.saveSearchHistory("马桶", "50");
        history.saveSearchHistory("聚好", "10");
        assertEquals(Arrays.asList("瓷砖", "马桶"), history.getSearchHistory("50"));
        history.deleteSearchHistory("马桶", "50");
        history.clearSearchHistory("10");
        assertEquals(Arrays.asList("瓷砖"), history.getSearchHistory("50"));
        assertTrue(history.getSearchHistory("10").isEmpty());
    }

    /** Does the action and returns the toast it leads to, waiting for the server's answer. */
    static String toastOf(Runnable action) throws Exception {
        // The reset makes the wait end only on a toast raised by this action.
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getLatestToast() != null);
        // The text is read from hh_tv_toast_content inside the toast's view.
        return ShadowToast.getLatestToast().getView().<TextView>findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content).getText().toString();
    }

    /**
     * A depth-first search for the first TextView whose text matches exactly, or null; a TextView
     * that does not match ends that branch.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
