/*
 * Tests the user's coupon tabs, the coupon centre, the share records and sharing to QQ as the
 * logged-in buyer. The helpers collect tab labels from the view tree, find a coupon's row by id,
 * and claim a coupon by tapping its row and reading the toast. Results are checked both on screen
 * and through the API classes, such as the usable-coupon list and the user's fees.
 */
package com.zalvavan.juhaojiancai.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.ApiClient2;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.fragment.coupon.UserCouponListFragment;
import com.zalvavan.juhaojiancai.model.main.ShareListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Coupons, the coupon centre and sharing, for the buyer 13800000001 of the seed. */
public class PromotionScreensTest extends ScreenTest {

    /**
     * Collects text depth-first into out and returns out. A view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the coupon's row position, or -1 when it is absent; the tests use -1 to show that a
     * claimed coupon has left the list.
     */
    private static int find(CouponCenterListActivity page, String couponId) {
        for (int i = 0; i < page.getData().size(); i++) {
            if (page.getData().get(i).getCoupon_id().equals(couponId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toasts are reset first so toast() reports the answer to this tap. An absent coupon is passed
     * on as position -1.
     */
    private static String claim(CouponCenterListActivity page, String couponId) throws Exception {
        ShadowToast.reset();
        tapItem(page.findViewById(R.id.hh_lv_base), find(page, couponId));
        return toast();
    }

    @Test
    public void myCouponsAreCountedAndListedByStateAndRecountedOnReturn() throws Exception {
        logIn("1", "13800000001");
        // A controller is used so the test can later pause and resume the screen to trigger the
        // recount.
        ActivityController<UserCouponListActivity> controller = Robolectric.buildActivity(UserCouponListActivity.class).setup();
        View tabs = controller.get().findViewById(R.id.tabStrip_usc);
        // The tab labels carry counts in parentheses; the test waits for the expired count, then
        // checks unused 1 and used 0.
        await(() -> texts(tabs, new ArrayList<>()).contains("已过期(1)"));
        assertTrue(texts(tabs, new ArrayList<>()).containsAll(List.of("未使用(1)", "已使用(0)")));
        List<UserCouponListFragment> pages = new ArrayList<>();
        // Every fragment is cast to UserCouponListFragment; index 0 is read as the unused page and
        // index 2 as the expired page.
        for (Object f : controller.get().getSupportFragmentManager().getFragments()) {
            pages.add((UserCouponListFragment) f);
        }
        await(() -> pages.get(2).getData() != null);
        assertEquals("1", pages.get(0).getData().get(0).getCoupon_id());
        assertEquals("5", pages.get(2).getData().get(0).getCoupon_id());

        // Coupon 4 is given to user 1 through the API, and pause then resume must recount the
        // unused tab to 2.
        UserApi2.addUserCoupon("1", "4");
        controller.pause().resume();
        await(() -> texts(tabs, new ArrayList<>()).contains("未使用(2)"));
    }

    @Test
    public void couponCentreClaimsATappedCouponOnce() throws Exception {
        logIn("1", "13800000001");
        CouponCenterListActivity page = open(CouponCenterListActivity.class, new Intent().putExtra("merchant_id", "-1"));
        await(() -> page.getData() != null);
        int size = page.getData().size();

        // Coupon 1 is already held, so claiming it leaves the size unchanged; coupon 2 succeeds
        // and drops out of the list.
        assertEquals("您已领取过该优惠券", claim(page, "1"));
        assertEquals(size, page.getData().size());
        assertEquals("领取成功", claim(page, "2"));
        assertEquals(-1, find(page, "2"));
        // The raw JSON of the usable list must now hold coupon 2.
        assertTrue(ApiClient2.getUsableCouponList("-1", "0", "1", 1, "1").contains("\"coupon_id\":\"2\""));
    }

    @Test
    public void myShareRecordsListTheUsersIInvited() throws Exception {
        logIn("1", "13800000001");
        ShareListActivity page = open(ShareListActivity.class, new Intent());
        await(() -> page.getData() != null);
        List<String> names = new ArrayList<>();
        for (ShareListModel m : page.getData()) {
            names.add(m.getNick_name());
        }
        // A list is compared, so the order of the names counts.
        assertEquals(List.of("李四", "恒洁卫浴客服"), names);
    }

    @Test
    public void sharingTheAppToQqIsReportedAndRewarded() throws Exception {
        logIn("1", "13800000001");
        PackageInfo qq = new PackageInfo(); // platform 2 of a model of qqShareType 0 is QZone, which needs QQ
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        MainShareActivity page = open(MainShareActivity.class, new Intent());
        await(() -> page.shareInfo != null && page.findViewById(R.id.tv_share_click_to_get_share) != null);
        page.findViewById(R.id.tv_share_click_to_get_share).performClick();
        ShadowToast.reset();
        // The toast was reset just before this tap, so only the share's answer is read.
        page.sharePopup.getContentView().findViewById(R.id.tv_option_three).performClick();
        assertEquals("分享成功", toast());
        // The reward is checked on the server: user_fees under result must reach 1001.00.
        await(() -> "1001.00".equals(ResponseCodeParser.getChildValue(UserApi2.getUserInfo("1"), "result", "user_fees")));
    }
}
