/*
 * Runs the cashier against the shop test backend. Each test places a real order through the API,
 * opens PayActivity with a "bundle" extra like the one the order screens pass, and then checks the
 * order state and the user balance the backend reports. openCashier stores the placed order's id
 * in orderId, which orderState reads, so openCashier must run before any state check. WxPayManager
 * keeps a static instance, so forgetWeChatPay clears it before the WeChat test and after every
 * test.
 */
package com.zalvavan.juhaojiancai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.base.setting.ui.PwdPaySetActivity;
import com.zalvavan.juhaojiancai.base.pay.WxPayManager;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;
import com.zalvavan.juhaojiancai.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The cashier paying a goods order of 69.00 (self pickup) by balance, Alipay or WeChat Pay. */
public class PayActivityTest extends ShopTestBase {
    /**
     * Set by openCashier and null until then.
     */
    private String orderId;

    /**
     * Puts an item into the cart and orders the first goods row of the first merchant in the cart
     * list. It then opens the cashier with the amount and order number the backend returned, and
     * waits until the balance option shows the seeded 1000.00.
     */
    private PayActivity openCashier() throws Exception {
        OrderApi.addToCart("1", "2", "0", "0", "1");
        String cartId = json(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("shop_cart_id");
        JSONObject placed = json(OrderApi.addCartOrder("1", "1", cartId + "&0&2&", "0", "0")).getJSONObject("result");
        orderId = placed.getString("order_id");
        Bundle bundle = new Bundle();
        // The cashier reads the amount, the order number and this mark from the bundle. The other
        // tests in this package see mark 1 for a worker booking and mark 2 for an entry fee.
        bundle.putInt("mark", 6);
        bundle.putString("money", placed.getString("need_pay_price"));
        bundle.putString("order_sn", placed.getString("order_sn"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", bundle);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The balance line is filled in asynchronously, so the wait checks both that the view
        // exists and that it already carries the fetched balance.
        await(() -> pay.findViewById(R.id.cb_pay_blance) != null && text(pay, R.id.cb_pay_blance).contains("1000.00"));
        assertEquals("需支付：￥69.00", text(pay, R.id.tv_pay_pay_amount));
        return pay;
    }

    private String orderState() {
        return json(OrderApi.getOrderDetail(orderId)).getJSONObject("result").getString("order_state");
    }

    /** Types the six digits on the pay password keypad the cashier shows. */
    private static void typePayPassword(String digits) {
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] keys = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5,
                R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
        // Subtracting the char '0' turns each digit into its key index, so "123456" taps keys 1 to
        // 6. Any non-digit gives an index outside the array and throws.
        for (char c : digits.toCharArray()) keypad.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void balancePaysWithThePayPasswordOnly() throws Exception {
        PayActivity pay = openCashier();
        click(pay.findViewById(R.id.tv_pay_sure));
        // A wrong password leaves the order at state "1". The second tap on the sure button opens
        // the keypad again for the right password.
        assertEquals("支付密码错误", after(() -> typePayPassword("111111")));
        assertEquals("1", orderState());

        click(pay.findViewById(R.id.tv_pay_sure));
        typePayPassword("123456");
        // The cashier finishes itself once payment succeeds, so the test waits for that before it
        // reads the result code.
        await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("2", orderState());
        // The seeded 1000.00 balance minus the 69.00 order leaves 931.00.
        assertEquals("931.00", json(UserApi2.getUserFees("1")).getJSONObject("result").getString("user_fees"));
    }

    @Test
    public void alipayAndWechatPayAnsweringUnpaidLeaveTheOrderUnpaid() throws Exception {
        // Cleared first so that the WeChat API is built from this test's application, not kept
        // from an earlier test.
        forgetWeChatPay();
        PayActivity pay = openCashier();
        click(pay.findViewById(R.id.cb_pay_type_alipay));
        // Choosing Alipay unticks the balance option, so the payment goes through Alipay alone.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_pay_blance)).isChecked());
        assertEquals("支付未完成，订单未支付", toastAfter(pay.findViewById(R.id.tv_pay_sure)));
        assertEquals("1", orderState());

        click(pay.findViewById(R.id.cb_pay_type_wechat));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only after a package with this name is registered in the shadow package manager does the
        // test expect the cashier to start an activity for WeChat Pay.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(pay.findViewById(R.id.tv_pay_sure));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // WeChat answers: cancelled
        // The captured intent is handed to WXPayEntryActivity as the reply. Its message must match
        // the Alipay one, and the cashier must stay open with the order still unpaid.
        assertEquals("支付未完成，订单未支付", after(() -> Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup()));
        assertFalse(pay.isFinishing());
        assertEquals("1", orderState());
    }

    /** WxPayManager keeps the WeChat API of the first application it saw: each test has its own. */
    @After
    public void forgetWeChatPay() throws Exception {
        Field instance = WxPayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void withoutAPayPasswordTheBalanceAsksToSetOne() throws Exception {
        logIn("4", "13800000004");
        // User 4 has no pay password. The empty bundle is enough because the test goes only as far
        // as the prompt to set one.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("bundle", new Bundle())).setup().get();
        await(() -> pay.findViewById(R.id.tv_pay_sure) != null);
        click(pay.findViewById(R.id.tv_pay_sure));
        // Confirming the prompt dialog must start PwdPaySetActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_sure));
        assertEquals(PwdPaySetActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
