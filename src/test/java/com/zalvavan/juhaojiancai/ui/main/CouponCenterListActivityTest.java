package com.zalvavan.juhaojiancai.ui.main;

import static com.zalvavan.juhaojiancai.ShopServerRule.await;
import static com.zalvavan.juhaojiancai.ShopServerRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopServerRule;
import com.zalvavan.juhaojiancai.api.ApiClient2;
import com.zalvavan.juhaojiancai.model.main.UserCouponModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon centre: a tapped coupon is claimed once. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static int find(CouponCenterListActivity page, String couponId) {
        for (int i = 0; i < page.getData().size(); i++) {
            if (page.getData().get(i).getCoupon_id().equals(couponId)) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(CouponCenterListActivity page, int index) {
        ListView list = page.findViewById(R.id.hh_lv_base);
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
    }

    @Test
    public void tappedCouponIsClaimedOnce() throws Exception {
        shop.login("13800000001");
        CouponCenterListActivity page = Robolectric.buildActivity(CouponCenterListActivity.class,
                new Intent().putExtra("merchant_id", "-1")).setup().get();
        await(() -> page.getData() != null);
        int size = page.getData().size();

        tap(page, find(page, "1"));
        await(() -> toast() != null);
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(size, page.getData().size());

        tap(page, find(page, "2"));
        await(() -> page.getData().size() == size - 1);
        assertEquals("领取成功", toast());
        assertEquals(-1, find(page, "2"));
        boolean mine = false;
        for (UserCouponModel c : com.albetia.hhbaseutils.JsonParseUtils.parseModel(
                com.zalvavan.juhaojiancai.model.main.UserCouponNumModel.class,
                ApiClient2.getUsableCouponList("-1", "0", "1", 1, "1")).getRelation_list()) {
            mine |= c.getCoupon_id().equals("2");
        }
        assertTrue(mine);
    }
}
