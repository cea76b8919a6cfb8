/*
 * Robolectric test of the home tab following the phone's location. It grants the location, phone
 * and storage permissions and sets a position with AMapStandIn.setLocation. It then opens
 * MainActivity and waits for the session's district id and the hot tip before checking the header
 * and the goods screens that two taps start. Next it moves the position, opens a new MainActivity,
 * accepts the district-change dialog, and waits for the new id, header and rush-buy block.
 */
package com.zalvavan.juhaojiancai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.albetia.hhbaseutils.R;
import com.amap.api.AMapStandIn;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: the page of the district the phone is in, and a move to another district. */
public class HomeTest extends ScreenTest {

    @Test
    public void homeShowsTheDistrictsGoodsAndMovesWithThePhone() throws Exception {
        // Granted before the activity opens, so permission checks on the home screen already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AMapStandIn.setLocation(34.80, 113.66, "河南省", "郑州市", "金水区");
        Activity main = open(MainActivity.class, new Intent());
        // The district id in UserSession and the hot-tip text both appear only after asynchronous
        // loads, so asserting right after open would race them. The id must be "3" for the first
        // position.
        await(() -> "3".equals(UserSession.getDistrictId(main)) && main.findViewById(com.zalvavan.juhaojiancai.R.id.tv_main_hot_tip) != null
                && !text(main, com.zalvavan.juhaojiancai.R.id.tv_main_hot_tip).isEmpty());
        assertEquals("金水区", text(main, com.zalvavan.juhaojiancai.R.id.tv_main_header_district));
        // The group-buy cell inside the recommend block must start goods 1's detail page.
        main.findViewById(com.zalvavan.juhaojiancai.R.id.ll_main_recommend).findViewById(com.zalvavan.juhaojiancai.R.id.ll_groupbuy).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopsGoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goods_id"));
        main.findViewById(com.zalvavan.juhaojiancai.R.id.tv_main_goods_more).performClick();
        Intent specials = shadowOf(main).getNextStartedActivity();
        // Class, type and district are joined into one string so that a failure shows all three at
        // once. The district must match the session's "3".
        assertEquals(ShopsGoodsListActivity.class.getName() + " 2 3", specials.getComponent().getClassName()
                + " " + specials.getStringExtra("type") + " " + specials.getStringExtra("districtId"));

        // the phone moves: the next home page asks before it changes the district
        AMapStandIn.setLocation(34.72, 113.63, "河南省", "郑州市", "二七区");
        Activity again = open(MainActivity.class, new Intent());
        // The second home page shows a dialog before switching, and the test waits until it is on
        // screen.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's ids come from the base library's R, not the app's, so hh_tv_dialog_msg is
        // that dialog's message text.
        assertTrue(ask.<TextView>findViewById(R.id.hh_tv_dialog_msg).getText().toString().contains("二七区"));
        ask.findViewById(R.id.hh_tv_dialog_sure).performClick();
        // Only after the sure tap does the stored district become "4" and the header show the new
        // name.
        await(() -> "4".equals(UserSession.getDistrictId(again)));
        assertEquals("二七区", text(again, com.zalvavan.juhaojiancai.R.id.tv_main_header_district));
        // The rush-buy block is filled after the new district's page loads, so the test waits for
        // its group-buy cell before asserting it.
        await(() -> again.findViewById(com.zalvavan.juhaojiancai.R.id.ll_main_rush_buy).findViewById(com.zalvavan.juhaojiancai.R.id.ll_groupbuy) != null);
        assertNotNull(again.findViewById(com.zalvavan.juhaojiancai.R.id.ll_main_rush_buy).findViewById(com.zalvavan.juhaojiancai.R.id.ll_groupbuy));
    }
}
