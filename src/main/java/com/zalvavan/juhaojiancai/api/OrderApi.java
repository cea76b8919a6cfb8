/*
 * Static request builders for the shop server. Every method except getOrderConfirm puts its
 * arguments into a new HashMap under the server's field names. It then hands the endpoint path and
 * that map to ApiClient.request, or to ApiClient.requestWithFiles when images go up, and returns
 * what that call returns. The class holds no state, so the calls can be made in any order. The
 * tests chain them as a buyer would: addToCart, then the cart ids in getShopCartOrderConfirm, then
 * orders read back through getOrderDetail. Every list call pages the same way: page goes as its
 * decimal text and page_size is fixed at "30".
 */
package com.zalvavan.juhaojiancai.api;

import com.zalvavan.juhaojiancai.base.setting.model.UserFeedBackGalleryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests for goods, merchants, carts turned into orders, and orders; each returns the raw JSON
 * response (null when there is none).
 */
public class OrderApi {

    /**
     * Sends the viewer's user_id along with goods_id; the other goods lookups below send only ids
     * and paging.
     */
    public static String getGoodsInfo(String userId, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        return ApiClient.request("goods/goodsinfo", params);
    }

    /**
     * Toggles the goods favourite (the page flips is_collect on success).
     */
    public static String getGoodsDetail(String userId, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        return ApiClient.request("goods/editgoodscollection", params);
    }

    /**
     * The two spec value ids carry the options picked on the goods panel. The checkout test adds
     * goods without specifications by passing "0" for both and "1" as buyNum.
     */
    public static String addToCart(String userId, String goodsId, String firstSpecValueId, String secondSpecValueId, String buyNum) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        // The argument names differ from the keys: firstSpecValueId goes out as
        // first_specification_value_id, and the same holds for the second id on the next line.
        params.put("first_specification_value_id", firstSpecValueId);
        params.put("second_specification_value_id", secondSpecValueId);
        params.put("buy_num", buyNum);
        return ApiClient.request("goods/addshopcart", params);
    }

    /**
     * Keyed by goods_id alone, with no user and no paging.
     */
    public static String getGoodsParams(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return ApiClient.request("goods/goodsparamlist", params);
    }

    /**
     * parent_id and merchant_id go through as given; the class screen in the tests is opened with
     * merchant id "0".
     */
    public static String getGoodsClassList(String merchantId, String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", merchantId);
        params.put("parent_id", parentId);
        return ApiClient.request("goods/goodsclasslist", params);
    }

    public static String getGoodsCommentList(String goodsId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // String concatenation turns the int into text, so page 3 is sent as "3". No bound is
        // checked here, and 0 or a negative page goes out unchanged.
        params.put("page", page + "");
        // The fixed page size is shared by every paged call in this class.
        params.put("page_size", "30");
        return ApiClient.request("goods/goodscommentlist", params);
    }

    /**
     * One endpoint serves keyword search, class lists and a merchant's goods. All eight keys are
     * put on every call, even those the caller leaves null, because HashMap keeps a key whose
     * value is null.
     */
    public static String getGoodsList(String keyWords, String userId, String orderMark, String type, String merchantId, String classId, String districtId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("key_words", keyWords);
        params.put("user_id", userId);
        params.put("order_mark", orderMark);
        params.put("type", type);
        params.put("merchant_id", merchantId);
        params.put("class_id", classId);
        params.put("district_id", districtId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("goods/goodslist", params);
    }

    /**
     * The only paged call that also carries the viewer's user_id next to the merchant id.
     */
    public static String getMerchantInfo(String userId, String merchantId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("merchant_id", merchantId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("merchant/merchantinfo", params);
    }

    /**
     * Toggles the store favourite (the page flips is_collect on success).
     */
    public static String merchantRequest(String userId, String merchantId) {
        // Same two fields as cancelMerchantCollect, but sent to the merchant toggle endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("merchant_id", merchantId);
        return ApiClient.request("merchant/editmerchantcollection", params);
    }

    /**
     * Uses the user endpoint user/deletestorecollectioninfo rather than the toggle above, with the
     * same user_id and merchant_id fields.
     */
    public static String cancelMerchantCollect(String userId, String merchantId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("merchant_id", merchantId);
        return ApiClient.request("user/deletestorecollectioninfo", params);
    }

    /**
     * key_words, district_id and type go through as given, alongside the shared paging fields.
     */
    public static String getMerchantList(String keyWords, String districtId, String type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("key_words", keyWords);
        params.put("district_id", districtId);
        params.put("type", type);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("merchant/merchantlist", params);
    }

    /**
     * mark "1" lists stores, "2" worker teams; workTypeId "0" means all.
     */
    public static String getNearbyList(String mark, String workTypeId, String districtId, String latitude, String longitude, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("mark", mark);
        params.put("work_type_id", workTypeId);
        params.put("district_id", districtId);
        // Latitude and longitude arrive as text already formatted by the caller; nothing here
        // parses or rounds them.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("home/nearbylist", params);
    }

    /**
     * In the tests merchant 1 has two logistics options on the first page, and the screen's page 2
     * comes back empty.
     */
    public static String getMerchantLogisticsList(String merchantId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", merchantId);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("merchant/merchantlogisticslist", params);
    }

    /**
     * shopCartIdStr is a comma-joined list of cart line ids; the checkout test builds it as
     * "12,13" from the cart list's shop_cart_id values.
     */
    public static String getShopCartOrderConfirm(String userId, String shopCartIdStr) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("shop_cart_id_str", shopCartIdStr);
        return ApiClient.request("order/shopcartorderconfirm", params);
    }

    /**
     * Thirteen String arguments are positional, so swapping two of them, e.g. buyNum and
     * firstSpecValueId, still compiles but sends values under the wrong keys; keep call sites in
     * this order. In the tests, goods opened from the goods screens carry order_source "1" and
     * those opened from rush buy carry "4".
     */
    public static String addOrder(String userId, String addressId, String goodsId, String buyNum, String firstSpecValueId, String secondSpecValueId, String memo, String logisticsId, String couponId, String orderSource, String keyId, String useRedPacket, String usePoints) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("address_id", addressId);
        params.put("goods_id", goodsId);
        params.put("buy_num", buyNum);
        params.put("first_specification_value_id", firstSpecValueId);
        params.put("second_specification_value_id", secondSpecValueId);
        params.put("memo", memo);
        params.put("logistics_id", logisticsId);
        params.put("coupon_id", couponId);
        params.put("order_source", orderSource);
        params.put("key_id", keyId);
        // The red-packet and points flags go out as is_use_red and is_use_points, the same keys
        // addCartOrder uses.
        params.put("is_use_red", useRedPacket);
        params.put("is_use_points", usePoints);
        return ApiClient.request("order/addorderinfo", params);
    }

    /**
     * merchantStr: per merchant "cartId,cartId&couponId&logisticsId&memo", merchants joined by "|".
     */
    public static String addCartOrder(String userId, String addressId, String merchantStr, String useRedPacket, String usePoints) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("address_id", addressId);
        // Following the format above, two merchants might be sent as "11,12&5&3&fast|13&0&4&":
        // carts 11 and 12 with coupon 5, logistics 3 and memo "fast", then cart 13 with coupon 0,
        // logistics 4 and an empty memo.
        params.put("merchant_str", merchantStr);
        params.put("is_use_red", useRedPacket);
        params.put("is_use_points", usePoints);
        return ApiClient.request("order/addshopcartorderinfo", params);
    }

    /**
     * type and orderState filter the list; both are sent as text even when the caller passes null.
     */
    public static String getUserOrderList(String userId, String type, String orderState, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type);
        params.put("order_state", orderState);
        params.put("page", page + "");
        params.put("page_size", "30");
        return ApiClient.request("order/userorderlist", params);
    }

    /**
     * After an order is deleted, the tests expect this call to answer with code 102.
     */
    public static String getOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        return ApiClient.request("order/orderinfo", params);
    }

    /**
     * operateType goes as "mark": "4", "6", "7", "del_order", "sure_order", ...
     */
    public static String editOrderState(String userId, String orderId, String operateType) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        // This endpoint names the operation "mark", while orderOperate sends its operation as
        // "operate_type".
        params.put("mark", operateType);
        return ApiClient.request("order/editorderstate", params);
    }

    /**
     * Looks up tracking by the number alone; no user or order id is sent.
     */
    public static String getLogisticsList(String logisticsNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("logistics_number", logisticsNumber);
        return ApiClient.request("order/logisticsinfo", params);
    }

    /**
     * mark goes through as given, together with the user id.
     */
    public static String getOrderCount(String userId, String mark) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("mark", mark);
        return ApiClient.request("order/ordercount", params);
    }

    public static String submitLogisticNum(String userId, String orderId, String logisticsNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        // logistics_number goes as typed; no trimming or check for an empty value happens here.
        params.put("logistics_number", logisticsNumber);
        return ApiClient.request("order/addlogisticsnumber", params);
    }

    public static String submitScanCode(String scanText, String orderId, String userId) {
        Map<String, String> params = new HashMap<>();
        // The scanned text is sent under "code". In the tests the text that ships an order is that
        // order's order_no.
        params.put("code", scanText);
        params.put("order_id", orderId);
        params.put("user_id", userId);
        return ApiClient.request("order/scanqrcode", params);
    }

    public static String saveAddress(String userId, String consignee, String telphone, String orderAddressId, String provinceId, String cityId, String districtId, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("consignee", consignee);
        params.put("telphone", telphone);
        // The address record id goes under "id", and the phone number under the key "telphone"
        // exactly as written.
        params.put("id", orderAddressId);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("address", address);
        return ApiClient.request("order/editorderaddress", params);
    }

    public static String orderOperate(String state, String value, String userId) {
        Map<String, String> params = new HashMap<>();
        // state goes out as operate_type and value as reason; these three are the only keys put.
        params.put("operate_type", state);
        params.put("reason", value);
        params.put("user_id", userId);
        return ApiClient.request("order/merchantoperateorder", params);
    }

    /**
     * The "buy now" confirm page; the caller fills the map with the server's keys.
     */
    public static String getOrderConfirm(Map<String, String> params) {
        // The caller's map goes straight to ApiClient with no keys added. The goods test finds
        // second_specification_value_id among the keys the goods screen puts in it.
        return ApiClient.request("order/orderconfirm", params);
    }

    /**
     * Refund (type "1") or after-sale (type "2") request; the picked images go up as refund_0,
     * refund_1, ..., the "add" placeholder is skipped.
     */
    public static String applyAfterSale(String userId, String orderId, String reason, String type, List<UserFeedBackGalleryModel> images) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        params.put("apply_reason", reason);
        params.put("type", type);
        // File keys map to image paths taken from getBig_img and are sent apart from the text
        // fields.
        Map<String, String> files = new HashMap<>();
        // With a null list, no files are added and the request still goes through requestWithFiles
        // with an empty file map.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                // Comparing from the literal side keeps a null getBig_img() from throwing here.
                if (!"add".equals(images.get(i).getBig_img())) {
                    // Keys use the list index i, not a count of added files, so a skipped
                    // placeholder leaves a gap: [a, add, b] gives refund_0 and refund_2.
                    files.put("refund_" + i, images.get(i).getBig_img());
                }
            }
        }
        return ApiClient.requestWithFiles("order/applyrefund", params, files);
    }

    /**
     * Goods reviews: commentStr is "goodsId&score&content" joined by "$"; the images are keyed
     * "{goodsId}_{i}".
     */
    public static String addComment(String userId, String orderId, String commentStr, Map<String, String> imageFiles) {
        // commentStr is sent as one field. For goods 7 and 8 it might read "7&5&good$8&4&ok", with
        // images keyed "7_0", "7_1" and so on.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        params.put("comment_str", commentStr);
        // imageFiles goes through as the caller built it; the keys are not checked or renamed
        // here.
        return ApiClient.requestWithFiles("order/addordercomment", params, imageFiles);
    }
}
