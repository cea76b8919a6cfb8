/*
 * Feeds JSON envelopes to JsonParseUtils and checks how results bind into the app's models and how
 * success, no data, failure and non-JSON input differ.
 */
package com.albetia.hhbaseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvavan.juhaojiancai.base.account.model.AccountWithDrawModel;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopCartMerchantBean;
import com.zalvavan.juhaojiancai.base.shopscart.model.bean.ShopsCartBean;
import com.zalvavan.juhaojiancai.model.UserGoodsCollectModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The {"code","msg","result"} envelope bound into the app's models. */
@RunWith(RobolectricTestRunner.class)
public class JsonParseUtilsTest {

    @Test
    public void modelBindsNestedListsAndObjectsOnlyOnSuccess() {
        // The code arrives here as the string "100" and is still treated as success.
        ShopsCartBean cart = JsonParseUtils.parseModel(ShopsCartBean.class, "{\"code\":\"100\",\"msg\":\"ok\",\"result\":"
                + "{\"merchant_list\":[{\"merchant_id\":\"7\",\"merchant_name\":\"建材店\",\"isCheckIgnore\":\"1\","
                + "\"goods_list\":[]}]}}");
        ShopCartMerchantBean merchant = cart.getMerchant_list().get(0);
        assertEquals("建材店", merchant.getMerchant_name());
        // The getter gives "0" even though the JSON sends "1".
        assertEquals("0", merchant.getIsCheckIgnore());
        assertTrue(merchant.getGoods_list().isEmpty());
        // A list key missing from the result leaves that field null.
        assertNull(cart.getInvalid_goods_list());

        // This overload names the code and result keys explicitly; here the code is a number
        // rather than a string.
        AccountWithDrawModel withDraw = JsonParseUtils.parseModel("code", "result", AccountWithDrawModel.class,
                "{\"code\":100,\"result\":{\"charge\":\"5\",\"account_info\":{}}}", true);
        assertEquals("5", withDraw.getCharge());
        // A missing field and fields of an empty nested object read back as empty strings, not
        // null.
        assertEquals("", withDraw.getUser_fees());
        assertEquals("", withDraw.getAccount_info().getBank_name());

        // Any non-success envelope, here 101, or null input gives a null model.
        assertNull(JsonParseUtils.parseModel(ShopsCartBean.class, "{\"code\":101,\"msg\":\"no data\"}"));
        assertNull(JsonParseUtils.parseModel(ShopsCartBean.class, null));
    }

    @Test
    public void listTellsNoDataFromFailure() {
        List<UserGoodsCollectModel> list = JsonParseUtils.parseList(UserGoodsCollectModel.class,
                "{\"code\":100,\"msg\":\"\",\"result\":[{\"goods_id\":\"1\",\"goods_name\":\"水泥\",\"isCheck\":true}]}");
        assertEquals(1, list.size());
        assertEquals("水泥", list.get(0).getGoods_name());
        // isCheck reads false although the JSON sends true.
        assertEquals(false, list.get(0).isCheck());

        // For lists, 101 means no data and gives an empty list, whereas 103, non-JSON text and
        // null all give null, so callers can tell the two apart.
        assertTrue(JsonParseUtils.parseList(UserGoodsCollectModel.class, "{\"code\":101,\"msg\":\"\"}").isEmpty());
        assertNull(JsonParseUtils.parseList(UserGoodsCollectModel.class, "{\"code\":103,\"msg\":\"error\"}"));
        assertNull(JsonParseUtils.parseList(UserGoodsCollectModel.class, "<html>"));
        assertNull(JsonParseUtils.parseList(UserGoodsCollectModel.class, null));
    }
}
