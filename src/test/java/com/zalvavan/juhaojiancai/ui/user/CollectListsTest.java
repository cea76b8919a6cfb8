/*
 * Drives the favourites screens of a logged-in seeded buyer against the server. Favourite goods
 * and footprints share one list screen, chosen by the "type" extra 1 or 2. Shops and workers each
 * have their own screen. Each test logs in, opens a screen and waits for its data to load. It then
 * deletes rows through the top menu or a long press, and checks what is left, either on the screen
 * or by asking the server directly.
 */
package com.zalvavan.juhaojiancai.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.ui.construction.UserConstructionCollectListActivity;

import org.junit.Test;

/** Favourite goods, footprints, favourite shops and workers of the buyer 13800000001 of the seed. */
public class CollectListsTest extends ScreenTest {

    @Test
    public void selectedFavouritesAreDeleted() throws Exception {
        logIn("1", "13800000001");
        UserGoodsCollectListActivity page = open(UserGoodsCollectListActivity.class, new Intent().putExtra("type", 1));
        await(() -> page.getData() != null);
        assertEquals(3, page.getData().size());
        // The top more button opens the edit controls; deleting with nothing picked is refused
        // with the prompt asserted next, before any request.
        page.findViewById(com.albetia.hhbaseutils.R.id.hh_ll_top_more).performClick();
        assertEquals("请先选择", tap(page, R.id.tv_ucgb_delete));
        ListView list = page.findViewById(R.id.hh_lv_base);
        // Rows 0 and 2 of the three are picked, so the one row left after the delete must be the
        // middle one, goods id "2".
        tapItem(list, 0);
        tapItem(list, 2);
        page.findViewById(R.id.tv_ucgb_delete).performClick();
        assertEquals("删除成功", confirm());
        await(() -> page.getData().size() == 1);
        assertEquals("2", page.getData().get(0).getGoods_id());
    }

    @Test
    public void allFootprintsAreDeleted() throws Exception {
        logIn("1", "13800000001");
        UserGoodsCollectListActivity page = open(UserGoodsCollectListActivity.class, new Intent().putExtra("type", 2));
        await(() -> page.getData() != null && page.getData().size() == 2);
        page.findViewById(com.albetia.hhbaseutils.R.id.hh_ll_top_more).performClick();
        page.findViewById(R.id.tv_ucgb_all).performClick();
        page.findViewById(R.id.tv_ucgb_delete).performClick();
        assertEquals("删除成功", confirm());
        // The server is asked for the first page of footprints directly; once all are deleted the
        // test expects response code 101 there.
        assertEquals(101, ResponseCodeParser.getResponseCode(UserApi2.getTracksList("1", 1)));
    }

    @Test
    public void favouriteShopAndWorkerAreDeletedByALongPress() throws Exception {
        logIn("1", "13800000001");
        UserMerchantCollectListActivity shops = open(UserMerchantCollectListActivity.class, new Intent());
        await(() -> shops.getData() != null);
        ListView list = shops.findViewById(R.id.hh_lv_base);
        // The long-press position counts header rows, so 1 plus getHeaderViewsCount() targets the
        // second shop row, and the shop left is merchant "1".
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1 + list.getHeaderViewsCount(), 0);
        assertEquals("删除成功", confirm());
        assertEquals(1, shops.getData().size());
        assertEquals("1", shops.getData().get(0).getMerchant_id());

        UserConstructionCollectListActivity workers = open(UserConstructionCollectListActivity.class, new Intent());
        await(() -> workers.getData() != null);
        ListView rows = workers.findViewById(R.id.hh_lv_base);
        // Here the position is just the header count, the first worker row, so the worker left is
        // "2"; this screen confirms with its own message.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, rows.getHeaderViewsCount(), 0);
        assertEquals("已取消收藏", confirm());
        assertEquals(1, workers.getData().size());
        assertEquals("2", workers.getData().get(0).getConstruction_id());
    }
}
