/*
 * Runs the merchant screens: lists filtered by district or keyword, nearby shops and workers, a
 * shop page with collecting and chat, choosing a place by search, region popup and map tap, and
 * the prompts spoken during navigation. The district, the coordinates and the location are set
 * through UserSession and AMapStandIn before a screen opens. AMapStandIn is reset after each test
 * so a location set by one test is not left for the next. The helpers read merchant names and
 * region rows and wait for the first fragment's list to load.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.AMapStandIn;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.PoiItem;
import com.iflytek.cloud.SpeechSynthesizer;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsMerchantListFragment;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsNearByMerchantFragment;
import com.zalvavan.juhaojiancai.model.main.GcChooseAddressModel;
import com.zalvavan.juhaojiancai.ui.main.MainMapActivity;
import com.zalvavan.juhaojiancai.ui.main.MainMapSearchResultActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;
import com.zalvavan.modules.smack.ConversationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The merchants tab, nearby, a shop page, choosing a place on the map and navigating to a shop. */
public class MerchantScreensTest extends ScreenTest {

    /**
     * This runs after every test, whether it passed or failed.
     */
    @After
    public void forgetPlaces() {
        AMapStandIn.reset();
    }

    /**
     * Each name is followed by ';', so one merchant gives "恒洁卫浴专卖;" and an empty list gives "".
     */
    private static String names(ShopsMerchantListFragment list) {
        StringBuilder s = new StringBuilder();
        list.getData().forEach(m -> s.append(m.getMerchant_name()).append(';'));
        return s.toString();
    }

    /**
     * Returns null while the grid has no row at that index, so a wait on it keeps polling instead
     * of throwing.
     */
    private static String region(GridView regions, int row) {
        return regions.getCount() > row ? ((GcChooseAddressModel) regions.getItemAtPosition(row)).getRegion_name() : null;
    }

    private static ShopsMerchantListFragment merchantList(android.support.v4.app.FragmentActivity screen) throws Exception {
        // The merchant list is taken to be the first fragment in the manager; the cast fails if it
        // is not.
        ShopsMerchantListFragment list = (ShopsMerchantListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        await(() -> list.getData() != null);
        return list;
    }

    @Test
    public void merchantListsFollowTheDistrictAndTheKeywordAndOpenTheShop() throws Exception {
        // District 4 yields one merchant with two goods; tv_into, the first such view in the
        // fragment, opens merchant 2.
        UserSession.putString(RuntimeEnvironment.getApplication(), "district_id", "4");
        ShopsMerchantListActivity district = open(ShopsMerchantListActivity.class, new Intent());
        ShopsMerchantListFragment list = merchantList(district);
        assertEquals("恒洁卫浴专卖;", names(list));
        assertEquals(2, list.getData().get(0).getGoods_list().size());
        list.getView().findViewById(R.id.tv_into).performClick();
        assertEquals("2", shadowOf(district).getNextStartedActivity().getStringExtra("merchant_id"));

        // The district is set back to 0 before the keyword search, whose only result is the floor
        // shop.
        UserSession.putString(RuntimeEnvironment.getApplication(), "district_id", "0");
        ShopsMerchantSearchListActivity search = open(ShopsMerchantSearchListActivity.class, new Intent().putExtra("keyWords", "地板"));
        assertEquals("森林地板馆;", names(merchantList(search)));
    }

    @Test
    public void nearbyListsShopsByDistanceAndWorkersByWorkType() throws Exception {
        UserSession.putString(RuntimeEnvironment.getApplication(), "district_id", "0");
        // The same point goes to AMapStandIn and to la/lo, and the nearest shop must then read
        // 0.0km.
        AMapStandIn.setLocation(34.72, 113.62, "河南省", "郑州市", "二七区");
        UserSession.putString(RuntimeEnvironment.getApplication(), "la", "34.72");
        UserSession.putString(RuntimeEnvironment.getApplication(), "lo", "113.62");
        ShopsNearByListActivity nearby = open(ShopsNearByListActivity.class, new Intent());
        ShopsNearByMerchantFragment shops = null;
        // The last matching fragment is kept, then copied to an effectively final local so the
        // lambda can capture it.
        for (Fragment f : nearby.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopsNearByMerchantFragment) shops = (ShopsNearByMerchantFragment) f;
        }
        ShopsNearByMerchantFragment merchants = shops;
        await(() -> merchants.getData() != null && nearby.constructionFragment.getData() != null);
        assertEquals("恒洁卫浴专卖", merchants.getData().get(0).getMerchant_name());
        assertEquals("0.0km", merchants.getData().get(0).getDistance());
        assertEquals(3, nearby.constructionFragment.getData().size());

        // loadJobTypes shows the work-type popup, awaited until it is showing.
        nearby.loadJobTypes();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_worker_type);
        assertEquals(5, types.getCount()); // 全部 and the four work types
        // Row 2 is a work type after the all row, and the worker list must reload to its single
        // worker, with the chosen type recorded.
        tapItem(types, 2);
        await(() -> nearby.constructionFragment.getData() != null && nearby.constructionFragment.getData().size() == 1);
        assertEquals("王师傅", nearby.constructionFragment.getData().get(0).getName());
        assertEquals("水电工", nearby.selectedJobType);
    }

    @Test
    public void shopPageShowsGoodsCollectsAndOpensTheChat() throws Exception {
        ShopsMerchantInfoActivity shop = open(ShopsMerchantInfoActivity.class, new Intent().putExtra("merchant_id", "2"));
        await(() -> shop.merchantModel != null && shop.findViewById(R.id.tv_smi_collect) != null);
        assertEquals("恒洁卫浴专卖", text(shop, R.id.tv_smi_name));
        assertEquals(2, shop.requestList.size());
        shop.findViewById(R.id.tv_smi_collect).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        logIn("1", "13800000001");
        ShopsMerchantInfoActivity mine = open(ShopsMerchantInfoActivity.class, new Intent().putExtra("merchant_id", "2"));
        await(() -> mine.merchantModel != null && mine.findViewById(R.id.tv_smi_collect) != null);
        assertEquals("已取消收藏", tap(mine, R.id.tv_smi_collect));
        assertEquals("0", mine.merchantModel.getMerchant_info().getIs_collect());
        assertEquals("收藏成功", tap(mine, R.id.tv_smi_collect));

        mine.findViewById(R.id.iv_smi_chat).performClick();
        Intent chat = shadowOf(mine).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void aPlaceIsChosenBySearchRegionsAndAMapTap() throws Exception {
        // Places are registered on the test server before the search screen opens.
        server.addMapPlaces();
        MainMapSearchResultActivity search = open(MainMapSearchResultActivity.class, new Intent());
        ListView results = search.findViewById(R.id.lv_gc_result_items);
        // A key with no match gives the no-results toast; a partial name must then give exactly
        // one result.
        type(search, R.id.et_gc_search_key, "没有这个地方");
        assertEquals("没有搜索结果", toast());
        type(search, R.id.et_gc_search_key, "聚好");
        await(() -> results.getAdapter() != null && results.getCount() == 1);

        // the region popup (shown on opening): 河南省, 郑州市, then 二七区 searches the district
        GridView regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_ps_content);
        // Each click refills the same grid with the next level, so the waits use region(): row 0
        // reads the city, then row 1 reads the district.
        regions.performItemClick(null, 0, 0);
        await(() -> "郑州市".equals(region(regions, 0)));
        regions.performItemClick(null, 0, 0);
        await(() -> "二七区".equals(region(regions, 1)));
        // Choosing the district fills the box with the joined names and searches within that
        // district.
        regions.performItemClick(null, 1, 0);
        assertEquals("河南省郑州市二七区", text(search, R.id.et_gc_search_key));
        await(() -> results.getCount() == 1 && "二七区".equals(((PoiItem) results.getItemAtPosition(0)).getAdName()));
        // The started intent carries the district name and is reused to open MainMapActivity.
        tapItem(results, 0);
        Intent place = shadowOf(search).getNextStartedActivity();
        assertEquals("二七区", place.getStringExtra("district_name"));

        MainMapActivity map = open(MainMapActivity.class, place);
        // The tap must be handled and resolve to 海淀区, which the address text then shows.
        assertTrue(((TextureMapView) map.findViewById(R.id.map_map_main)).tap(39.96, 116.30));
        await(() -> text(map, R.id.tv_map_address).contains("海淀区"));
        // The title's right button returns the place: the result holds the district, and la
        // becomes the tapped latitude.
        map.findViewById(R.id.tv_gc_title_right).performClick();
        assertEquals("海淀区", shadowOf(map).getResultIntent().getStringExtra("district_name"));
        assertEquals("39.96", UserSession.getString2(map, "la"));
    }

    @Test
    public void navigationToAShopSpeaksItsPromptsAfterItsPageHasClosed() throws Exception {
        AMapStandIn.setLocation(34.80, 113.66, "河南省", "郑州市", "金水区");
        // Spoken texts pile up across tests, so the count before opening marks where this
        // navigation's prompts begin.
        int before = SpeechSynthesizer.spokenTexts().size();
        BaseNavigationActivity navigation = open(BaseNavigationActivity.class, new Intent()
                .putExtra("end_latitude", "34.72").putExtra("end_longitude", "113.62").putExtra("merchant_name", "恒洁卫浴专卖"));
        // The page finishes at once, yet at least three prompts must still follow: the first names
        // the shop and the third is not empty.
        assertTrue(navigation.isFinishing());
        await(() -> SpeechSynthesizer.spokenTexts().size() >= before + 3);
        assertTrue(SpeechSynthesizer.spokenTexts().get(before).startsWith("开始导航，前往恒洁卫浴专卖"));
        assertFalse(SpeechSynthesizer.spokenTexts().get(before + 2).isEmpty());
    }
}
