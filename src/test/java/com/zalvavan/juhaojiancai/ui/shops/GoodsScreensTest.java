/*
 * Robolectric tests of the shop screens run against the shop server's test data. They cover search
 * and its history, the class tree and a price-sorted goods list, the goods detail (favourite,
 * cart, buy now, coupons), checkout rows with merchant logistics, and rush-buy slots. Each test
 * opens its screen with extras, then polls with await until asynchronous loads fill the views it
 * reads. Cart and favourite changes are checked through OrderApi, UserApi2 and ShopCartApi, not
 * only on screen. cellText builds one adapter row so the tests can read a field from it.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;
import com.zalvavan.juhaojiancai.store.SearchHistoryManager;
import com.zalvavan.juhaojiancai.ui.main.MainSearchGoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Search, classes, goods lists, goods detail and rush buy against the shop server. */
public class GoodsScreensTest extends ScreenTest {

    @Test
    public void searchRefusesAnEmptyWordAndKeepsItsHistory() throws Exception {
        // Type "50" selects the history bucket, which is read back with getSearchHistory("50") at
        // the end.
        ShopsSearchGoodsActivity search = open(ShopsSearchGoodsActivity.class, new Intent().putExtra("type", "50"));
        // Four hot-search chips mark that the page's first load has finished.
        await(() -> ((ViewGroup) search.findViewById(R.id.fbl_hotSearchContainer)).getChildCount() == 4);
        View input = search.findViewById(R.id.et_ssg_input);
        // Both ENTER down and up are dispatched on the empty input; the screen must answer with
        // the empty-word toast and stay open.
        assertEquals("搜索内容不能为空", GoodsRulesTest.toastOf(() -> {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }));
        assertFalse(search.isFinishing());
        type(search, R.id.et_ssg_input, "瓷砖");
        search.findViewById(R.id.tv_ssg_search).performClick();
        // The search button starts the results list with the typed word as key_words.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(MainSearchGoodsListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("瓷砖", results.getStringExtra("key_words"));

        // A fresh instance must show the word saved by the first one, so history lives outside the
        // activity.
        ShopsSearchGoodsActivity again = open(ShopsSearchGoodsActivity.class, new Intent().putExtra("type", "50"));
        await(() -> GoodsRulesTest.withText(again.findViewById(R.id.fbl_ssg_history), "瓷砖") != null);
        again.findViewById(R.id.tv_ssg_clear).performClick();
        // The confirm button lives in the base library's dialog layout, hence its R.
        ShadowDialog.getLatestDialog().findViewById(com.albetia.hhbaseutils.R.id.hh_tv_dialog_sure).performClick();
        await(() -> again.findViewById(R.id.fbl_ssg_history).getVisibility() == View.GONE);
        // Clearing must empty the stored history as well as hide the history view.
        assertTrue(SearchHistoryManager.getInstance(again).getSearchHistory("50").isEmpty());
    }

    @Test
    public void classesLeadToAGoodsListSortedByPrice() throws Exception {
        // The class views exist only once the classes have loaded, which is why the test polls for
        // the list itself before touching it.
        ShopsGoodsClassActivity classes = open(ShopsGoodsClassActivity.class, new Intent().putExtra("from", "2").putExtra("merchant_id", "0"));
        await(() -> classes.findViewById(R.id.lv_sgca_class1) != null); // the page is made once its classes load
        ListView first = classes.findViewById(R.id.lv_sgca_class1);
        await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 3);
        // A null view is enough for performItemClick. Position 1 picks the second first-level
        // class, whose second-level grid starts with 花洒, a class with id "21".
        first.performItemClick(null, 1, 0);
        AdapterView<?> second = classes.findViewById(R.id.gv_sgca_class2);
        await(() -> "花洒".equals(cellText(second, 0, R.id.tv_secondclass_name)));
        second.performItemClick(null, 0, 0);
        Intent list = shadowOf(classes).getNextStartedActivity();
        assertEquals("21", list.getStringExtra("class_id"));

        // Opened straight on class "11" of merchant "0" with type "0".
        ShopsGoodsListActivity goods = open(ShopsGoodsListActivity.class,
                new Intent().putExtra("class_id", "11").putExtra("class_name", "抛光砖").putExtra("type", "0").putExtra("merchant_id", "0"));
        await(() -> goods.findViewById(R.id.lv_shops_goods_list_pull_refresh) != null);
        ListView rows = goods.findViewById(R.id.lv_shops_goods_list_pull_refresh);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // The first price tap must put 金刚抛光砖 at adapter position 1, and the second tap 防滑地砖, so
        // each tap reverses the order.
        goods.findViewById(R.id.ll_shops_goods_list_price).performClick();
        await(() -> "金刚抛光砖".equals(cellText(rows, 1, R.id.tv_shop_goods_goodname)));
        goods.findViewById(R.id.ll_shops_goods_list_price).performClick();
        await(() -> "防滑地砖".equals(cellText(rows, 1, R.id.tv_shop_goods_goodname)));
    }

    @Test
    public void goodsDetailCollectsAddsToCartBuysAndClaimsACoupon() throws Exception {
        logIn("1", "13800000001");
        ShopsGoodsInfoActivity info = open(ShopsGoodsInfoActivity.class, new Intent().putExtra("goods_id", "1").putExtra("order_source", "1"));
        await(() -> info.findViewById(R.id.tv_sgi_goods_name) != null);
        // Goods 1 starts out collected for user 1, so the first tap must remove it and the second
        // add it back. Each step is checked against the collection list returned by UserApi2.
        assertEquals("已取消收藏", tap(info, R.id.iv_cti_like));
        assertFalse(UserApi2.getGoodsCollectionList("1", 1).contains("金刚抛光砖"));
        assertEquals("收藏成功", tap(info, R.id.iv_cti_like));
        assertTrue(UserApi2.getGoodsCollectionList("1", 1).contains("金刚抛光砖"));

        info.findViewById(R.id.tv_sgi_add_to_cart).performClick();
        // The spec panel is a PopupWindow, found through Robolectric's latest popup, not through
        // the activity's views.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GoodsRulesTest.withText(panel, "米白").performClick();
        GoodsRulesTest.withText(panel, "800x800").performClick();
        assertEquals("已加入购物车", GoodsRulesTest.toastOf(panel.findViewById(R.id.tv_article_add_cart)::performClick));
        // The cart list JSON must hold first_specification_value_id "101" for the options picked.
        assertTrue(ShopCartApi.getCartList("1").contains("\"first_specification_value_id\":\"101\""));

        info.findViewById(R.id.tv_sgi_buy).performClick();
        // This reuses the panel reference from the add-to-cart step, so it works only while the
        // buy tap shows that same content view.
        panel.findViewById(R.id.tv_article_buy_now).performClick();
        Intent confirm = shadowOf(info).getNextStartedActivity();
        assertEquals(ShopsShopCartOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen receives the chosen specs as a serializable HashMap under "map".
        assertEquals("201", ((HashMap<?, ?>) confirm.getSerializableExtra("map")).get("second_specification_value_id"));

        info.findViewById(R.id.ll_sgi_coupon_layout).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_coupon) != null);
        ListView coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_coupon);
        await(() -> coupons.getAdapter() != null);
        // In the test data coupon row 0 is already claimed by this user and row 1 is not.
        assertEquals("您已领取过该优惠券", GoodsRulesTest.toastOf(() -> coupons.performItemClick(null, 0, 0)));
        assertEquals("领取成功", GoodsRulesTest.toastOf(() -> coupons.performItemClick(null, 1, 0)));
    }

    @Test
    public void goodsWithoutSpecificationsAreBoughtAsTheyAre() throws Exception {
        logIn("1", "13800000001");
        // Goods 4 has no specifications, so buy now needs no option taps before the confirm screen
        // starts.
        ShopsGoodsInfoActivity info = open(ShopsGoodsInfoActivity.class, new Intent().putExtra("goods_id", "4").putExtra("order_source", "1"));
        await(() -> info.findViewById(R.id.tv_sgi_goods_name) != null);
        info.findViewById(R.id.tv_sgi_buy).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_article_buy_now).performClick();
        assertEquals(ShopsShopCartOrderConfirmActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutRowsOpenTheirOwnMerchantsLogisticsListedOnePageAtATime() throws Exception {
        logIn("1", "13800000001");
        // Goods 2 and 4 come from two merchants, so the confirm list has two merchant rows.
        OrderApi.addToCart("1", "2", "0", "0", "1");
        OrderApi.addToCart("1", "4", "0", "0", "1");
        StringBuilder ids = new StringBuilder();
        for (Object merchant : JSON.parseObject(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")) {
            for (Object line : ((JSONObject) merchant).getJSONArray("goods_list")) {
                // The ternary adds a comma only before the second and later ids, so two lines give
                // e.g. "12,13" with no leading comma.
                ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) line).getString("shop_cart_id"));
            }
        }
        ShopsShopCartOrderConfirmActivity confirm = open(ShopsShopCartOrderConfirmActivity.class,
                new Intent().putExtra("from", "2").putExtra("shop_cart_id_str", ids.toString()));
        await(() -> confirm.findViewById(R.id.ahlv_sscoconf_merchant_list) != null);
        ListView merchants = confirm.findViewById(R.id.ahlv_sscoconf_merchant_list);
        await(() -> merchants.getAdapter() != null && merchants.getAdapter().getCount() == 2);
        // the list hands the first merchant's row view to the second merchant
        View recycled = merchants.getAdapter().getView(1, merchants.getAdapter().getView(0, null, merchants), merchants);
        recycled.findViewById(R.id.ll_shops_item_order_confirm_logistics).performClick();
        assertEquals("2", shadowOf(confirm).getNextStartedActivity().getStringExtra("merchant_id"));

        ShopsMerchantLogistcsListActivity logistics = open(ShopsMerchantLogistcsListActivity.class, new Intent().putExtra("merchant_id", "1"));
        await(() -> logistics.getData() != null && logistics.getData().size() == 2);
        // loadPage(2) must return an empty page once the two options fit on the first.
        assertTrue(logistics.loadPage(2).isEmpty());
    }

    @Test
    public void activityGoodsCannotGoToTheCart() throws Exception {
        // Goods 3 is an activity item: add-to-cart is disabled and the price text carries the 7.7折
        // label.
        ShopsGoodsInfoActivity info = open(ShopsGoodsInfoActivity.class, new Intent().putExtra("goods_id", "3").putExtra("order_source", "1"));
        await(() -> info.findViewById(R.id.tv_sgi_activity_status) != null);
        assertFalse(info.findViewById(R.id.tv_sgi_add_to_cart).isEnabled());
        assertTrue(((TextView) info.findViewById(R.id.tv_sgi_price)).getText().toString().contains("7.7折"));
    }

    @Test
    public void rushBuyShowsEachSlotsGoods() throws Exception {
        ShopsRushBuyActivity rush = open(ShopsRushBuyActivity.class, new Intent());
        await(() -> rush.findViewById(R.id.vp_srb_goods) != null);
        ViewPager pager = rush.findViewById(R.id.vp_srb_goods);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The slot's list is in its page only once the slot's first page has arrived.
        View slotPage = rush.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_srb_goods + ":1").getView();
        await(() -> slotPage.findViewById(com.albetia.hhbaseutils.R.id.hh_lv_base) != null);
        ListView slot = slotPage.findViewById(com.albetia.hhbaseutils.R.id.hh_lv_base);
        await(() -> slot.getAdapter() != null && slot.getAdapter().getCount() == 3);
        assertEquals("橡木实木地板", cellText(slot, 1, R.id.tv_hsrbg_goods_name));
        slot.performItemClick(null, 1, 0);
        Intent goods = shadowOf(rush).getNextStartedActivity();
        assertEquals("5", goods.getStringExtra("goods_id"));
        // Goods opened from rush buy carry order_source "4", while the goods-detail tests open
        // goods with "1".
        assertEquals("4", goods.getStringExtra("order_source"));
    }

    /**
     * Returns null while there is no adapter or too few rows, so await keeps polling instead of
     * throwing. With two rows, position 1 is built and position 2 gives null.
     */
    private static String cellText(AdapterView<?> list, int position, int id) {
        if (list.getAdapter() == null || list.getAdapter().getCount() <= position) {
            return null;
        }
        // A new row view is built with a null convertView each time, independent of what the list
        // has drawn.
        TextView text = list.getAdapter().getView(position, null, list).findViewById(id);
        return text == null ? null : text.getText().toString();
    }
}
