/*
 * Robolectric tests of order screens for the buyer (user 1) and the merchant (user 2), plus QR
 * scanning on CaptureActivity. Each test logs in, then creates orders through order(...) with a
 * second argument as given, e.g. 0, 1 or 2. It drives list rows, detail buttons and dialogs, and
 * checks the message returned by confirm() or tap(...). The server state is then read back with
 * detail(...), OrderApi or WalletApi. row waits for a tab's list, and scan feeds text to the
 * capture screen and returns the toast it shows.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvavan.huahansoftqrcodeutils.activity.BaseCaptureActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.utils.qrcode.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Order lists and details, buyer's and merchant's, and the QR scan. */
public class OrdersTest extends OrderScreenTest {

    /** Row n (from 0) of the first tab's list, drawn with its buttons. */
    private static View row(Activity screen, int n) throws Exception {
        // The list needs more than n+1 entries because row n is taken from adapter position n+1:
        // row 0 needs at least two entries.
        await(() -> screen.findViewById(R.id.hh_lv_base) != null && ((ListView) screen.findViewById(R.id.hh_lv_base)).getAdapter() != null
                && ((ListView) screen.findViewById(R.id.hh_lv_base)).getAdapter().getCount() > n + 1);
        ListView list = screen.findViewById(R.id.hh_lv_base); // made once the tab's first page arrives
        // A fresh view with a null convertView, so its buttons are bound for that row alone.
        return list.getAdapter().getView(n + 1, null, list);
    }

    @Test
    public void myOrderButtonsCancelAndPay() throws Exception {
        logIn("1", "13800000001");
        // The assertions rely on the later-created order being listed first: row 0 is cancelled
        // and row 1 is paid.
        String paying = order("2", 0), cancelled = order("2", 0);
        UserOrderListActivity screen = open(UserOrderListActivity.class, new Intent());
        View first = row(screen, 0);
        assertEquals("取消订单 立即付款", text(first, R.id.tv_item_user_order_btn_2) + " " + text(first, R.id.tv_item_user_order_btn_1));
        first.findViewById(R.id.tv_item_user_order_btn_2).performClick();
        assertEquals("订单已取消", confirm());
        assertEquals("7", detail(cancelled).getString("order_state"));

        row(screen, 1).findViewById(R.id.tv_item_user_order_btn_1).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        Bundle bill = pay.getBundleExtra("bundle");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen's bundle must carry the order number, mark 6 and money "89.00"; they are
        // joined into one string for a single comparison.
        assertEquals(detail(paying).getString("order_no") + " 6 89.00", bill.getString("order_sn") + " " + bill.getInt("mark") + " " + bill.getString("money"));
    }

    @Test
    public void orderDetailConfirmsReceiptAndDeletes() throws Exception {
        logIn("1", "13800000001");
        // Only the order created with 2 offers confirm receipt; the one created with 0 offers
        // delete.
        String shipped = order("2", 2), unpaid = order("2", 0);
        UserOrderInfoActivity screen = open(UserOrderInfoActivity.class, new Intent().putExtra("order_id", shipped));
        await(() -> screen.findViewById(R.id.tv_order_info_second) != null);
        screen.findViewById(R.id.tv_order_info_second).performClick();
        assertEquals("已确认收货", confirm());
        // After confirming, the state text and both buttons change in place; the server order
        // moves to state "4".
        await(() -> "待评价".equals(text(screen, R.id.tv_order_info_state)));
        assertEquals("申请售后 评价", text(screen.getWindow().getDecorView(), R.id.tv_order_info_first) + " "
                + text(screen.getWindow().getDecorView(), R.id.tv_order_info_second));
        assertEquals("4", detail(shipped).getString("order_state"));

        UserOrderInfoActivity other = open(UserOrderInfoActivity.class, new Intent().putExtra("order_id", unpaid));
        await(() -> other.findViewById(R.id.tv_order_info_first) != null);
        other.findViewById(R.id.tv_order_info_first).performClick();
        assertEquals("订单已删除", confirm());
        assertTrue(other.isFinishing());
        // Deleting closes the screen, and the server then answers the detail lookup with code 102.
        assertEquals(102, JSON.parseObject(OrderApi.getOrderDetail(unpaid)).getIntValue("code"));
    }

    @Test
    public void merchantListCountsShipsAndCancelsWithRefund() throws Exception {
        logIn("2", "13800000002");
        String cancelled = order("2", 1), shipped = order("2", 1);
        MerchantOrderListActivity screen = open(MerchantOrderListActivity.class, new Intent());
        // The to-ship tab's title carries the count, so "(2)" means both new orders were loaded
        // before any row is used.
        await(() -> "待发货(2)".equals(text(screen.tabLayout.getTabAt(2).getCustomView(), R.id.tv_oti_item_title)));

        row(screen, 0).findViewById(R.id.tv_item_user_order_btn_1).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty number must be refused with a prompt before the typed "SF9" ships the order.
        assertEquals("请输入物流单号", tap(input.findViewById(R.id.tv_hint_confirm)));
        ((TextView) input.findViewById(R.id.et_hint_input)).setText("SF9");
        assertEquals("发货成功", tap(input.findViewById(R.id.tv_hint_confirm)));
        // Row 0 is the later order, shipped, which must now show state "3" and the typed number.
        assertEquals("3 SF9", detail(shipped).getString("order_state") + " " + detail(shipped).getString("logistics_number"));

        row(screen, 1).findViewById(R.id.tv_item_user_order_btn_2).performClick();
        assertEquals("订单已取消", confirm());
        assertEquals("7", detail(cancelled).getString("order_state"));
        // Cancelling a paid order must bring user 1's balance to "911.00".
        assertEquals("911.00", JSON.parseObject(WalletApi.getUserFeesAndDefault("1")).getJSONObject("result").getString("user_fees"));
    }

    @Test
    public void merchantDetailChangesPriceAndShipsByScanning() throws Exception {
        logIn("2", "13800000002");
        String unpaid = order("2", 0), paid = order("2", 1);
        MerchantOrderInfoActivity detail = open(MerchantOrderInfoActivity.class, new Intent().putExtra("order_id", unpaid));
        await(() -> detail.findViewById(R.id.tv_iog_item_refund) != null);
        detail.findViewById(R.id.tv_iog_item_refund).performClick();
        View price = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) price.findViewById(R.id.et_dr_reason)).setText("60");
        assertEquals("价格已修改", tap(price.findViewById(R.id.tv_dr_confirm)));
        assertEquals("80.00", detail(unpaid).getString("pay_amount"));

        MerchantOrderInfoActivity toShip = open(MerchantOrderInfoActivity.class, new Intent().putExtra("order_id", paid));
        await(() -> toShip.findViewById(R.id.tv_aomi_btn_two) != null && "扫码发货".equals(text(toShip.getWindow().getDecorView(), R.id.tv_aomi_btn_two)));
        toShip.findViewById(R.id.tv_aomi_btn_two).performClick();
        Intent scanning = shadowOf(toShip).getNextStartedActivity();
        // The capture screen is opened with the intent the detail started, so its result can be
        // handed back below.
        CaptureActivity camera = open(CaptureActivity.class, scanning);
        // A code that is not this order's number must be refused, and the camera stays open.
        assertEquals("二维码与订单不符", scan("D0"));
        assertEquals("发货成功", scan(detail(paid).getString("order_no")));
        assertTrue(camera.isFinishing());
        // Robolectric does not pass results between activities by itself, so the camera's result
        // code is fed back to the detail screen by hand.
        shadowOf(toShip).receiveResult(scanning, shadowOf(camera).getResultCode(), null);
        assertEquals("3", detail(paid).getString("order_state"));
    }

    private static String scan(String code) throws Exception {
        // Cleared first so that the await below sees only the toast from this scan.
        org.robolectric.shadows.ShadowToast.reset();
        assertTrue(BaseCaptureActivity.scan(code));
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // The message is read from the base library's custom toast layout, not from a plain toast
        // text.
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.albetia.hhbaseutils.R.id.hh_tv_toast_content)).getText().toString();
    }

    @Test
    public void scannedLinksOpenTheGoodsOrTheShop() throws Exception {
        CaptureActivity camera = open(CaptureActivity.class, new Intent());
        // A goods link must open goods "2" and a merchant link must open shop "1". A link that
        // fits neither must start nothing and leave the camera open.
        assertTrue(BaseCaptureActivity.scan("http://web.shop.example/download.html?goodsid=Mg%3D%3D"));
        Intent goods = shadowOf(camera).getNextStartedActivity();
        assertEquals(ShopsGoodsInfoActivity.class.getName() + " 2", goods.getComponent().getClassName() + " " + goods.getStringExtra("goods_id"));

        CaptureActivity again = open(CaptureActivity.class, new Intent());
        assertTrue(BaseCaptureActivity.scan("http://web.shop.example/download.html?merchantid=MQ%3D%3D"));
        Intent shop = shadowOf(again).getNextStartedActivity();
        assertEquals(ShopsMerchantInfoActivity.class.getName() + " 1", shop.getComponent().getClassName() + " " + shop.getStringExtra("merchant_id"));

        CaptureActivity code = open(CaptureActivity.class, new Intent());
        assertTrue(BaseCaptureActivity.scan("http://web.shop.example/download.html?abc"));
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
    }
}
