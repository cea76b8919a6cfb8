/*
 * Each method fills a new HashMap with its arguments under the server's field names and posts it
 * through ApiClient.request to a fixed path, so a null return means no usable response. Paged
 * lists send the caller's int page and a fixed page_size of 30. Null string arguments go out
 * empty. The methods keep no state between calls.
 */
package com.zalvavan.juhaojiancai.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the home, search, rush-buy, red-packet and share pages. Despite some names, each
 * returns the raw JSON response.
 */
public class ApiRequestBuilder {

    /**
     * The home page; its special_list is paged.
     */
    public static String buildMainPageRequest(String districtId, int page, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("district_id", districtId);
        // page goes out as decimal text (2 becomes "2"); page_size is fixed at 30 for every paged
        // call here except getPumpMain.
        params.put("page", page + "");
        params.put("page_size", "30");
        params.put("user_id", userId);
        return ApiClient.request("home/index", params);
    }

    /**
     * Maps a location to a district; the result holds district_id.
     */
    public static String buildLocationRequest(String latitude, String longitude, String address, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("address", address);
        params.put("user_id", userId);
        // The coordinates are passed as strings exactly as the caller formats them; no rounding or
        // validation happens here.
        return ApiClient.request("home/districtid", params);
    }

    /**
     * Hot search words for one district; no user and no page are sent.
     */
    public static String getHotSearchUrl(String districtId) {
        Map<String, String> params = new HashMap<>();
        params.put("district_id", districtId);
        return ApiClient.request("goods/hotsearchlist", params);
    }

    /**
     * All five filters are always sent. A null filter goes out as an empty string, so the server
     * sees an empty field rather than a missing one.
     */
    public static String requestSearchGoods(String keyWords, String orderMark, String merchantId, String classId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("key_words", keyWords);
        params.put("order_mark", orderMark);
        params.put("merchant_id", merchantId);
        params.put("class_id", classId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("goods/goodslist", params);
    }

    /**
     * The rush-buy time slots.
     */
    public static String getRushBuyUrl() {
        Map<String, String> params = new HashMap<>();
        // The map is empty, so the POST body is empty too.
        return ApiClient.request("goods/rushbuyinfo", params);
    }

    public static String getRushBuyGoodsList(String rushBuyTimeId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("rush_buy_time_id", rushBuyTimeId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("goods/rushbuygoodslist", params);
    }

    /**
     * The red-packet page.
     */
    public static String getPumpMain(int page) {
        // Unlike the other paged calls here, no page_size is sent.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        return ApiClient.request("red/redindex", params);
    }

    /**
     * Draws a red packet; msg is the amount text, result the red_type and red_id.
     */
    public static String getRedBag(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Only user_id is posted; the drawn amount and type come back in the response.
        return ApiClient.request("red/getred", params);
    }

    public static String submitShareResult(String userId) {
        Map<String, String> params = new HashMap<>();
        // Records one share for the user; only user_id is posted.
        params.put("user_id", userId);
        return ApiClient.request("home/addsharerecord", params);
    }

    /**
     * The users the current user invited.
     */
    public static String getShareListUrl(int page, String userId) {
        // Pages with the same fixed size of 30 as the other list calls.
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", "30");
        params.put("user_id", userId);
        return ApiClient.request("home/sharelist", params);
    }}
