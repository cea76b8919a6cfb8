package com.zalvavan.juhaojiancai.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.base.address.ui.UserAddressListActivity;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;
import com.zalvavan.juhaojiancai.ui.PayActivity;
import com.zalvavan.juhaojiancai.ui.main.UserCouponListUsableActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Order confirmation from the cart and from one goods item, with its choosers, up to the pay screen. */
public class ShopsOrderConfirmTest extends ShopTestBase {

    private ShopsShopCartOrderConfirmActivity open(Intent intent) {
        ShopsShopCartOrderConfirmActivity confirm = Robolectric.buildActivity(ShopsShopCartOrderConfirmActivity.class, intent).setup().get();
        await(() -> confirm.findViewById(R.id.tv_sscoconf_pay_amount) != null);
        return confirm;
    }

    private JSONObject lastOrder() {
        return json(OrderApi.getUserOrderList("1", "0", "1", 1)).getJSONArray("result").getJSONObject(0);
    }

    @Test
    public void cartOrderTakesTheChosenAddressLogisticsCouponAndMemo() {
        OrderApi.addToCart("1", "1", "101", "201", "4"); // 4 x 99.00 of merchant 1
        String cartId = json(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("shop_cart_id");
        ShopsShopCartOrderConfirmActivity confirm = open(new Intent(RuntimeEnvironment.getApplication(),
                ShopsShopCartOrderConfirmActivity.class).putExtra("from", "2").putExtra("shop_cart_id_str", cartId));
        assertEquals("收货人：张三", text(confirm, R.id.tv_baas_consignee));
        assertEquals("￥386.00", text(confirm, R.id.tv_sscoconf_pay_amount)); // 396 + 20 shipping - 30 coupon

        click(confirm.findViewById(R.id.ll_aasc_address_info));
        UserAddressListActivity addresses = next(confirm, UserAddressListActivity.class);
        pick(addresses, 0);
        returnResult(confirm, 8, addresses);
        assertTrue(text(confirm, R.id.tv_sscoconf_address_detail).endsWith("花园路1号"));

        click(confirm.findViewById(R.id.ll_shops_item_order_confirm_logistics));
        ShopsMerchantLogistcsListActivity logistics = next(confirm, ShopsMerchantLogistcsListActivity.class);
        pick(logistics, 1);
        returnResult(confirm, 9, logistics);
        assertEquals("到店自提", text(confirm, R.id.tv_shops_item_order_confirm_logistics_name));

        click(confirm.findViewById(R.id.ll_shops_item_order_confirm_coupon));
        UserCouponListUsableActivity coupons = next(confirm, UserCouponListUsableActivity.class);
        await(() -> coupons.getData() != null && coupons.getData().size() == 1);
        click(coupons.findViewById(R.id.hh_ll_top_more)); // 不使用优惠券
        returnResult(confirm, 10, coupons);
        assertEquals("￥396.00", text(confirm, R.id.tv_sscoconf_pay_amount));

        ((EditText) confirm.findViewById(R.id.et_shops_item_order_confirm_memo)).setText("周末送货");
        click(confirm.findViewById(R.id.tv_sscoconf_submit));
        PayActivity pay = await(confirm, PayActivity.class);
        Bundle bundle = pay.getIntent().getBundleExtra("bundle");
        assertEquals("396.00", bundle.getString("money"));
        assertFalse(confirm.isFinishing());
        JSONObject order = lastOrder();
        assertEquals(bundle.getString("order_sn"), order.getString("order_sn"));
        assertEquals("周末送货 2 0", order.getString("memo") + " " + order.getString("logistics_id") + " " + order.getString("coupon_id"));
    }

    @Test
    public void oneGoodsOrderNeedsAnAddressAndTakesTheChosenCoupon() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", "1");
        map.put("first_specification_value_id", "102");
        map.put("second_specification_value_id", "201");
        map.put("buy_num", "4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopsShopCartOrderConfirmActivity.class)
                .putExtra("from", "1").putExtra("map", map).putExtra("order_source", "1");
        login("4"); // no address yet
        assertEquals("请添加收货地址", toastAfter(open(intent).findViewById(R.id.tv_sscoconf_submit)));

        login("1");
        ShopsShopCartOrderConfirmActivity confirm = open(intent);
        assertEquals("1张可用", text(confirm, R.id.tv_shops_item_order_confirm_coupon));
        click(confirm.findViewById(R.id.ll_shops_item_order_confirm_coupon));
        UserCouponListUsableActivity coupons = next(confirm, UserCouponListUsableActivity.class);
        pick(coupons, 0);
        returnResult(confirm, 10, coupons);
        assertEquals("已优惠30.00元", text(confirm, R.id.tv_shops_item_order_confirm_coupon));
        click(confirm.findViewById(R.id.tv_sscoconf_submit));
        await(confirm, PayActivity.class);
        JSONObject order = lastOrder();
        assertEquals("1 1 1", order.getString("coupon_id") + " " + order.getString("logistics_id") + " "
                + order.getJSONArray("order_goods_list").getJSONObject(0).getString("goods_id"));
    }
}
