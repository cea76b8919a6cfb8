package com.zalvavan.juhaojiancai.base.shopscart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ShopTestBase;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.ui.shops.ShopsShopCartOrderConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab of the main screen against the server stand-in. */
public class ShopsCartTest extends ShopTestBase {
    private MainActivity main;
    private View cart;

    /** Opens the cart tab of the logged-in user. */
    private void openCart(int merchants) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_cart));
        cart = main.getSupportFragmentManager().findFragmentByTag(ShopsCartFragment.class.getName()).getView();
        await(() -> cart.findViewById(R.id.lv_vsc_shops_info) != null
                && merchants == ((ListView) cart.findViewById(R.id.lv_vsc_shops_info)).getChildCount());
    }

    /** The cart holds 2 x 69.00 of merchant 1 and 1 x 2999.00 of merchant 2. */
    private void openCartOfTwoMerchants() {
        OrderApi.addToCart("1", "2", "0", "0", "2");
        OrderApi.addToCart("1", "4", "0", "0", "1");
        openCart(2);
    }

    private View merchantRow(int merchant) {
        return ((ListView) cart.findViewById(R.id.lv_vsc_shops_info)).getChildAt(merchant);
    }

    private JSONArray serverCart() {
        return json(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list");
    }

    @Test
    public void settlingNeedsSelectedGoodsAndSendsTheirCartIds() {
        openCartOfTwoMerchants();
        assertEquals("请选择要结算的商品", toastAfter(cart.findViewById(R.id.tv_vsc_gotopay)));

        click(cart.findViewById(R.id.iv_vsc_select_all));
        assertEquals("合计：￥3137.00", text(cart, R.id.tv_vsc_price_total));
        click(merchantRow(1).findViewById(R.id.iv_item_activity_shops_cart_select));
        assertEquals("合计：￥138.00", text(cart, R.id.tv_vsc_price_total));
        click(cart.findViewById(R.id.tv_vsc_gotopay));
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopsShopCartOrderConfirmActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("2", settle.getStringExtra("from"));
        assertEquals(serverCart().getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("shop_cart_id"),
                settle.getStringExtra("shop_cart_id_str"));
    }

    @Test
    public void quantityChangesAndDeletingInEditModeReachTheServer() {
        openCartOfTwoMerchants();
        click(merchantRow(0).findViewById(R.id.iv_iscf_item_shops_cart_goods_sum_add));
        await(() -> "3".equals(serverCart().getJSONObject(0).getJSONArray("goods_list").getJSONObject(0).getString("buy_num")));
        ShadowDialog.reset();
        click(merchantRow(1).findViewById(R.id.iv_iscf_item_shops_cart_goods_sum_remove));
        assertNull(ShadowDialog.getLatestDialog()); // at 1 the quantity goes no lower: nothing is sent

        click(cart.findViewById(R.id.hh_ll_top_more));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_vsc_check_box).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ll_vsc_normal).getVisibility());
        click(merchantRow(1).findViewById(R.id.iv_iscf_item_shops_name_btn_checked));
        click(cart.findViewById(R.id.tv_vsc_remove_commodity));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_sure));
        await(() -> serverCart().size() == 1 && merchantRow(1) == null);
        assertEquals("复古仿古砖", text(cart, R.id.tv_iscf_item_shops_cart_goods_name));
    }

    @Test
    public void goodsNoLongerSoldAreListedApartAndCleared() {
        login("4");
        openCart(0);
        await(() -> cart.findViewById(R.id.ll_vsc_invalid).getVisibility() == View.VISIBLE);
        assertEquals("已下架样品砖", text(cart, R.id.tv_content));
        click(cart.findViewById(R.id.tv_vsc_clear_invalidation_commodity));
        await(() -> cart.findViewById(R.id.ll_vsc_invalid).getVisibility() == View.GONE);
        assertEquals(101, json(ShopCartApi.getCartList("4")).getIntValue("code"));
    }

    @Test
    public void selectingEveryGoodsOfAMerchantSelectsItAndAllMerchantsSelectAll() {
        openCartOfTwoMerchants();
        click(merchantRow(0).findViewById(R.id.iv_iscf_item_shops_name_btn_checked));
        assertEquals(R.drawable.shop_btn_choice_s, shadowOf(((ImageView) merchantRow(0)
                .findViewById(R.id.iv_item_activity_shops_cart_select)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shop_cart_checked, shadowOf(((ImageView) merchantRow(0)
                .findViewById(R.id.iv_iscf_item_shops_name_btn_checked)).getDrawable()).getCreatedFromResId());
        assertEquals(1, cart.findViewById(R.id.iv_vsc_select_all).getTag());
        click(merchantRow(1).findViewById(R.id.iv_item_activity_shops_cart_select));
        assertEquals(0, cart.findViewById(R.id.iv_vsc_select_all).getTag());
        assertEquals("合计：￥3137.00", text(cart, R.id.tv_vsc_price_total));
        click(cart.findViewById(R.id.iv_vsc_select_all));
        assertEquals("合计：￥0.00", text(cart, R.id.tv_vsc_price_total));
    }
}
