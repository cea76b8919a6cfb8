package com.zalvavan.juhaojiancai.data;

import com.zalvavan.juhaojiancai.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the lucky wheel game; each returns the raw JSON response.
 */
public class LuckTurnTableApi {

    /**
     * The wheel page: rules, sign-in state, options and recent prizes.
     */
    public static String getGameMain(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Returns the raw response unparsed; callers read the response code themselves.
        return ApiClient.request("game/gameinfo", params);
    }

    /**
     * Spins the wheel; the result is the option won, msg the text shown.
     */
    public static String getGameOptionList(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Each call posts a game record, so it spends a spin rather than just reading options.
        return ApiClient.request("game/addgamerecord", params);
    }}
