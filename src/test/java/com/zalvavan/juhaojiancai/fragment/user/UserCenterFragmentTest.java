/*
 * Exercises the "me" tab fragment for seeded users: profile and points, the sign-in that works
 * once a day, badges for merchant and worker accounts, entries gated on login, the service-number
 * dialog and the after-sale count. open hosts a new fragment in a bare activity and returns its
 * view, and started clicks a view and takes the activity that click launched. Buyer, merchant and
 * worker come from logIn with users "1", "2" and "3", and each scenario opens a fresh fragment
 * after logging in.
 */
package com.zalvavan.juhaojiancai.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ScreenTest;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.fragment.shops.UserOrderListFragment;
import com.zalvavan.juhaojiancai.ui.main.UserCouponListActivity;
import com.zalvavan.juhaojiancai.ui.shops.UserOrderListActivity;
import com.zalvavan.juhaojiancai.ui.user.UserGoodsCollectListActivity;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab, for the buyer 13800000001 of the seed unless said otherwise. */
public class UserCenterFragmentTest extends ScreenTest {

    /**
     * commitNow attaches the fragment before returning, so getView is already set.
     */
    private static View open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment me = new UserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me.getView();
    }

    /**
     * Takes the next started activity from the application, consuming it, so each call sees only
     * its own click's launch.
     */
    private static Intent started(View page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void profileShowsAndSignInIsTakenOnceADay() throws Exception {
        logIn("1", "13800000001");
        View page = open();
        await(() -> text(page, R.id.tv_user_center_nick_name).equals("张三"));
        // The seeded buyer starts with 200 points.
        assertEquals("积分：200", text(page, R.id.tv_user_center_point));
        assertEquals("签到成功，获得10积分", tap(page.findViewById(R.id.tv_user_center_sign_now)));
        // The sign-in adds 10 points, so 200 becomes 210 once the profile reloads.
        await(() -> text(page, R.id.tv_user_center_point).equals("积分：210"));
        // A second sign-in the same day is refused.
        assertEquals("今日已签到", tap(page.findViewById(R.id.tv_user_center_sign_now)));
    }

    @Test
    public void merchantsSeeTheirShopsOrders() throws Exception {
        logIn("2", "13800000002");
        View merchant = open();
        // User "2" is a merchant: the merchant order entry shows and the process order entry is
        // hidden.
        await(() -> merchant.findViewById(R.id.tv_user_center_merchant_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, merchant.findViewById(R.id.tv_user_center_process_order).getVisibility());
    }

    @Test
    public void workersAreBadgedSo() throws Exception {
        logIn("3", "13800000003");
        View worker = open();
        await(() -> worker.findViewById(R.id.tv_user_center_type).getVisibility() == View.VISIBLE);
        // User "3" is badged as a work crew.
        assertEquals("施工队", text(worker, R.id.tv_user_center_type));
    }

    @Test
    public void entriesAskALoginFirst() throws Exception {
        View out = open();
        // Logged out, an entry opens the login screen instead of its own screen.
        assertEquals(UserLoginActivity.class.getName(), started(out, R.id.tv_user_center_my_coupon).getComponent().getClassName());

        logIn("1", "13800000001");
        View in = open();
        assertEquals(UserCouponListActivity.class.getName(), started(in, R.id.tv_user_center_my_coupon).getComponent().getClassName());
        Intent footprints = started(in, R.id.tv_user_center_collect_brand);
        assertEquals(UserGoodsCollectListActivity.class.getName(), footprints.getComponent().getClassName());
        // This entry opens the collect list with type 2.
        assertEquals(2, footprints.getIntExtra("type", 0));
    }

    @Test
    public void serviceNumbersAreOfferedAndDialled() throws Exception {
        logIn("1", "13800000001");
        View page = open();
        // The explain text holds a space only once the service info has loaded.
        await(() -> text(page, R.id.tv_user_center_explain).contains(" "));
        page.findViewById(R.id.layout_user_app_notice).performClick();
        // The numbers dialog is the most recently added window, so the last window view is taken.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        View numbers = windows.get(windows.size() - 1);
        assertEquals("0371-66668888", text(numbers, R.id.tv_user_center_phone_two));
        Intent dial = started(numbers, R.id.tv_user_center_phone_two);
        // ACTION_DIAL opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-66668888", dial.getDataString());
    }

    @Test
    public void afterSaleIsCountedAndOpensItsTab() throws Exception {
        logIn("1", "13800000001");
        // Places an order, then pays it by its order_sn so that an after-sale can be applied to
        // it.
        String placed = OrderApi.addOrder("1", "1", "2", "1", "0", "0", "", "0", "0", "1", "", "0", "0");
        WalletApi.hybridPayCashier(ResponseCodeParser.getChildValue(placed, "result", "order_sn"), "6", "1", "123456");
        String orderId = ResponseCodeParser.getChildValue(placed, "result", "order_id");
        OrderApi.applyAfterSale("1", orderId, "破损", "1", null);
        View page = open();
        await(() -> text(page, R.id.tv_user_center_after_sale_count).equals("1"));

        // Builds the order list from the intent the after-sale entry started, so its extras choose
        // the tab.
        UserOrderListActivity orders = Robolectric.buildActivity(UserOrderListActivity.class,
                started(page, R.id.tv_user_center_order_after_sale)).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewPager);
        assertEquals("售后", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // The fragment at the pager's current index is taken as that page's fragment.
        UserOrderListFragment afterSale = (UserOrderListFragment) orders.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        await(() -> afterSale.getData() != null);
        assertEquals(orderId, afterSale.getData().get(0).getOrder_id());
        // The after-sale tab lists only this order.
        assertEquals(1, afterSale.getData().size());
    }
}
