package com.zalvavan.juhaojiancai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.base.setting.ui.PwdPaySetActivity;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cashier paying a goods order of 69.00 (self pickup) by balance, Alipay or WeChat Pay. */
public class PayActivityTest extends ShopTestBase {
    private String orderId;

    private PayActivity openCashier() {
        OrderApi.addToCart("1", "2", "0", "0", "1");
        String cartId = json(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("shop_cart_id");
        JSONObject placed = json(OrderApi.addCartOrder("1", "1", cartId + "&0&2&", "0", "0")).getJSONObject("result");
        orderId = placed.getString("order_id");
        Bundle bundle = new Bundle();
        bundle.putInt("mark", 6);
        bundle.putString("money", placed.getString("need_pay_price"));
        bundle.putString("order_sn", placed.getString("order_sn"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", bundle);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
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
        for (char c : digits.toCharArray()) keypad.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void balancePaysWithThePayPasswordOnly() {
        PayActivity pay = openCashier();
        click(pay.findViewById(R.id.tv_pay_sure));
        assertEquals("支付密码错误", toastWhile(() -> typePayPassword("111111")));
        assertEquals("1", orderState());

        click(pay.findViewById(R.id.tv_pay_sure));
        typePayPassword("123456");
        await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("2", orderState());
        assertEquals("931.00", json(UserApi2.getUserFees("1")).getJSONObject("result").getString("user_fees"));
    }

    @Test
    public void alipayAndWechatPayAnsweringUnpaidLeaveTheOrderUnpaid() {
        PayActivity pay = openCashier();
        click(pay.findViewById(R.id.cb_pay_type_alipay));
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_pay_blance)).isChecked());
        assertEquals("支付未完成，订单未支付", toastAfter(pay.findViewById(R.id.tv_pay_sure)));
        assertEquals("1", orderState());

        click(pay.findViewById(R.id.cb_pay_type_wechat));
        // WeChat's answer comes back from WXPayEntryActivity as this broadcast
        assertEquals("支付未完成，订单未支付", toastWhile(() ->
                LocalBroadcastManager.getInstance(pay).sendBroadcast(new Intent("meet_pay_state_cancel"))));
        assertFalse(pay.isFinishing());
        assertEquals("1", orderState());
    }

    @Test
    public void withoutAPayPasswordTheBalanceAsksToSetOne() {
        login("4");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("bundle", new Bundle())).setup().get();
        await(() -> pay.findViewById(R.id.tv_pay_sure) != null);
        click(pay.findViewById(R.id.tv_pay_sure));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_sure));
        assertEquals(PwdPaySetActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
