package com.zalvavan.juhaojiancai.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupon request of the order pages; returns the raw JSON response.
 */
public class ApiClient2 {

    /**
     * The user's coupons with their counts; merchantId "-1" means all stores, price "0" any order price.
     */
    public static String getUsableCouponList(String merchantId, String price, String state, int page, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", merchantId);
        params.put("order_price", price);
        params.put("state", state);
        // The page goes as text. page_size is always 30.
        params.put("page", page + "");
        params.put("page_size", "30");
        params.put("user_id", userId);
        return ApiClient.request("user/usercouponlist", params);
    }}
