package com.zalvavan.juhaojiancai.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Prize requests of the lucky wheel; returns the raw JSON response.
 */
public class LotteryApi {

    /**
     * The user's prizes; a prize's key_id is the goods bought with order_source "3".
     */
    public static String getWinnerList(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // The page goes as text. page_size is always 30.
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("game/lotterylist", params);
    }}
