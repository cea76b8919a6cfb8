package stubs.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.UserApi;
import com.zalvavan.juhaojiancai.base.shopscart.ShopCartApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server stand-in as the app's own API classes reach it. */
public class ShopServerTest {
    private static ShopServer server;

    @BeforeClass
    public static void start() {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void registeredUserLogsInOnlyWithItsPassword() {
        String code = JSON.parseObject(UserApi.getVerifyCode("13900000001", "1")).getString("msg").replaceAll("\\D", "");
        JSONObject registered = JSON.parseObject(UserApi.register("13900000001", code, "secret", ""));
        assertEquals(100, registered.getIntValue("code"));

        JSONObject wrong = JSON.parseObject(UserApi.pwdLogin("13900000001", "wrong", ""));
        assertEquals(102, wrong.getIntValue("code"));
        assertEquals("密码错误", wrong.getString("msg"));
        JSONObject login = JSON.parseObject(UserApi.pwdLogin("13900000001", "secret", ""));
        assertEquals(registered.getJSONObject("result").getString("user_id"), login.getJSONObject("result").getString("user_id"));
    }

    @Test
    public void cartGoodsBecomeAnOrderInTheOrderList() {
        OrderApi.addToCart("1", "2", "0", "0", "2");
        JSONObject line = JSON.parseObject(ShopCartApi.getCartList("1")).getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0);
        assertEquals("复古仿古砖 2", line.getString("goods_name") + " " + line.getString("buy_num"));

        JSONObject placed = JSON.parseObject(OrderApi.addCartOrder("1", "1", line.getString("shop_cart_id") + "&0&1&", "0", "0"));
        assertEquals("158.00", placed.getJSONObject("result").getString("need_pay_price")); // 2 x 69.00 + 20.00 shipping
        assertEquals(101, JSON.parseObject(ShopCartApi.getCartList("1")).getIntValue("code"));
        JSONObject order = JSON.parseObject(OrderApi.getUserOrderList("1", "0", "1", 1)).getJSONArray("result").getJSONObject(0);
        assertEquals(placed.getJSONObject("result").getString("order_id"), order.getString("order_id"));
        assertEquals("2", order.getJSONArray("order_goods_list").getJSONObject(0).getString("goods_id"));
    }
}
