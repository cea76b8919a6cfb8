/*
 * Static request builders for the cart endpoints. Each one fills a string map with the fields for
 * its call and posts it through the shared client under the goods path, returning the raw response
 * string for the caller to parse.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import com.zalvavan.juhaojiancai.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ShopCartApi {

    public static String getCartList(String userId){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return postGoodsRequest("shopcartlist",params);
    }

    public static String updateCartCount(String scartId,String count){
        Map<String, String> params = new HashMap<>();
        params.put("shop_cart_id", scartId);
        params.put("buy_num",count);
        return postGoodsRequest("updateshopcartcount",params);
    }

    public static String deleteCartItem(String userId,String scartId){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("shop_cart_id", scartId);
        return postGoodsRequest("delshopcart",params);
    }

    /**
     * Every endpoint name gets a "goods/" prefix, so "delshopcart" is requested as
     * "goods/delshopcart".
     */
    private static String postGoodsRequest(String appendUrl, Map<String,String> params){
        return ApiClient.request("goods/"+appendUrl,params);
    }
}
