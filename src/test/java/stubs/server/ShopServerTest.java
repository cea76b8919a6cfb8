package stubs.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** Posts form bodies as the app's ApiClient does and reads the envelope back. */
public class ShopServerTest {
    private static ShopServer server;

    @BeforeClass
    public static void start() {
        server = ShopServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    @Test
    public void registeredUserLogsInOnlyWithItsPassword() throws Exception {
        String code = post("user/sendverifycode", "login_name", "13900000001", "type", "1").getString("msg").replaceAll("\\D", "");
        String pwd = ShopServer.md5(ShopServer.md5("secret"));
        JSONObject registered = post("user/regist", "login_name", "13900000001", "verify_code", code, "login_pwd", pwd, "device_token", "");
        assertEquals(100, registered.getIntValue("code"));

        JSONObject wrong = post("user/login", "login_name", "13900000001", "login_pwd", ShopServer.md5(ShopServer.md5("wrong")));
        assertEquals(102, wrong.getIntValue("code"));
        assertEquals("密码错误", wrong.getString("msg"));
        assertEquals("缺少参数 login_pwd", post("user/login", "login_name", "13900000001").getString("msg"));
        JSONObject login = post("user/login", "login_name", "13900000001", "login_pwd", pwd, "device_token", "", "device_type", "1");
        assertEquals(registered.getJSONObject("result").getString("user_id"), login.getJSONObject("result").getString("user_id"));
    }

    @Test
    public void cartGoodsBecomeAnOrderInTheOrderList() throws Exception {
        post("goods/addshopcart", "user_id", "1", "goods_id", "2", "first_specification_value_id", "0",
                "second_specification_value_id", "0", "buy_num", "2");
        JSONObject line = post("goods/shopcartlist", "user_id", "1").getJSONObject("result").getJSONArray("merchant_list")
                .getJSONObject(0).getJSONArray("goods_list").getJSONObject(0);
        assertEquals("复古仿古砖 2", line.getString("goods_name") + " " + line.getString("buy_num"));

        JSONObject placed = post("order/addshopcartorderinfo", "user_id", "1", "address_id", "1",
                "merchant_str", line.getString("shop_cart_id") + "&0&1&", "is_use_red", "0", "is_use_points", "0");
        assertEquals("158.00", placed.getJSONObject("result").getString("need_pay_price")); // 2 x 69.00 + 20.00 shipping
        assertEquals(101, post("goods/shopcartlist", "user_id", "1").getIntValue("code"));
        JSONObject order = post("order/userorderlist", "user_id", "1", "type", "0", "order_state", "1", "page", "1", "page_size", "30")
                .getJSONArray("result").getJSONObject(0);
        assertEquals(placed.getJSONObject("result").getString("order_id"), order.getString("order_id"));
        assertEquals("2", order.getJSONArray("order_goods_list").getJSONObject(0).getString("goods_id"));
    }
}
