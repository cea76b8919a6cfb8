/*
 * Static wrappers for the address endpoints. Each builds a string parameter map and returns the
 * raw response text from ApiClient, leaving code and message parsing to the caller. Most actions
 * go under the user path through requestUser, while the region list call uses its own path.
 */
package com.zalvavan.juhaojiancai.base.data;

import com.zalvavan.juhaojiancai.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class AddressApi {

    /**
     * Prefixes the action with "user/", so setDefaultAddress calls "user/setdefaultadress".
     */
    private static String requestUser(String action, Map<String, String> params) {
        return ApiClient.request("user/" + action, params);
    }

    public static String setDefaultAddress(String user_id, String address_id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", address_id);
        params.put("user_id", user_id);
        return requestUser("setdefaultadress", params);
    }

    public static String getAddressList(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        return requestUser("useraddresslist", params);
    }

    /**
     * pid selects the parent region and layer_id the depth, and both are passed as text.
     */
    public static String getRegionList(String pid, String layer_id) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("layer_id", layer_id);
        return ApiClient.request("entering/regionlist", params);
    }

    public static String getAddressInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return requestUser("useraddressinfo", params);
    }


    /**
     * Takes the same fields as addAddress plus the id of the record to change. The order of the
     * puts does not matter, since the map is a HashMap.
     */
    public static String editAddress(String id, String user_id, String consignee, String telphone, String province_id, String city_id, String district_id, String address, String is_default) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("is_default", is_default);
        params.put("telphone", telphone);
        params.put("address", address);
        params.put("district_id", district_id);
        params.put("city_id", city_id);
        params.put("province_id", province_id);
        params.put("consignee", consignee);
        return requestUser("edituseraddressinfo", params);
    }

    /**
     * Creates a new record, so no id is sent. The argument order differs from editAddress, with
     * address and is_default coming before the region ids.
     */
    public static String addAddress(String user_id, String consignee, String telphone, String address, String is_default, String province_id, String city_id, String district_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("consignee", consignee);
        params.put("telphone", telphone);
        params.put("address", address);
        params.put("is_default", is_default);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("district_id", district_id);
        return requestUser("adduseraddressinfo", params);
    }

    public static String deleteAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return requestUser("deluseraddressinfo", params);
    }
}
