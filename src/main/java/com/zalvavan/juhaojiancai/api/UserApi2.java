/*
 * Wraps the user and construction-order endpoints of the server API. Each public method copies its
 * arguments into a fresh string map under the field names the server expects, hands it to
 * ApiClient and returns the String it gets back. Plain calls go through ApiClient.request. Calls
 * that carry images build a second map of field name to local file path and use
 * ApiClient.requestWithFiles. Three methods first filter a photo list and recompress local
 * pictures into StoragePaths.IMAGE_DIR before upload. The class keeps no state, so its methods may
 * be called in any order.
 */
package com.zalvavan.juhaojiancai.api;

import android.text.TextUtils;

import com.albetia.hhbaseutils.EncryptUtils;
import com.albetia.hhbaseutils.HHImageUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.zalvavan.juhaojiancai.constant.StoragePaths;
import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi2 {
//    constructioninfo              获取会员的施工单信息
    public static String getUserConstructionInfo(String userId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        return ApiClient.request("user/constructioninfo",params);
    }
    //    editconstructioninfo              添加会员施工单
    public static String editConstructionInfo(String userId,String workTypeId,String constructionName,String price,String vrUrl,String constructionDesc,String delGalleryIdStr,List<WorkerGalleryListModel> photoPath,String headPath) {
        // All seven text fields are put as given, nulls included, since a HashMap accepts null
        // values; how ApiClient encodes them is up to it.
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("worktype_id",workTypeId);
        params.put("construction_name",constructionName);
        params.put("price",price);
        params.put("vr_url",vrUrl);
        params.put("construction_desc",constructionDesc);
        // delGalleryIdStr is forwarded as-is under delgalleryid_str, with no splitting or checking
        // here.
        params.put("delgalleryid_str",delGalleryIdStr);
        // Maps each upload field name to a local file path. This map may stay empty, and
        // requestWithFiles is still used.
        Map<String, String> fileParams = new HashMap<String, String>();
        // Requires more than one entry. A null list, an empty list or a list of exactly one item
        // uploads no photos at all, whatever that item holds.
        if(photoPath!=null&&photoPath.size()>1) {
            // 记录已处理的待上传图片数量，压缩成功的图片按此序号命名
            int uploadIndex = 0;
            for (int i = 0; i < photoPath.size(); i++) {
                // Entries whose big_img equals "add" are skipped entirely and do not advance
                // uploadIndex.
                if (!"add".equals(photoPath.get(i).getBig_img())){
                    String costructionPaths=photoPath.get(i).getBig_img();
                    // 没有图库ID且不是网络地址的图片才进行上传
                    if(TextUtils.isEmpty(photoPath.get(i).getConstructiongallery_id())&&!photoPath.get(i).getBig_img().startsWith("http")){
                        // The cache directory is created only when the first local image needs it,
                        // so compressImage has a folder to write into.
                        if (!PathUtils.exists(StoragePaths.IMAGE_DIR)) {
                            PathUtils.createDirs(StoragePaths.IMAGE_DIR);
                            LogUtils.log("dev","IMAGE_SAVE_CACHE");
                        }
                        // The target name is the current time in milliseconds plus .jpg, giving
                        // one new file in IMAGE_DIR per uploaded photo.
                        String filePathFront = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                        // compressImage reads costructionPaths and writes filePathFront with the
                        // arguments 1000, 1000 and 70. Only its boolean result is used.
                        boolean compressFront = HHImageUtils.getInstance(StoragePaths.IMAGE_DIR).compressImage(costructionPaths, 1000, 1000, filePathFront, 70);
                        LogUtils.log("dev","compressFront===="+compressFront);
                        LogUtils.log("dev","filePathFront===="+filePathFront);
                        LogUtils.log("dev","photoPath.get(i).getBig_img()===="+photoPath.get(i).getBig_img());
                        LogUtils.log("dev","i===="+i);
                        // On failure the untouched original path is uploaded instead, so a photo
                        // that reaches this point is always sent in one form or the other.
                        if (compressFront)
                            fileParams.put("construction_" + uploadIndex, filePathFront);
                        else
                            fileParams.put("construction_" + uploadIndex, costructionPaths);
                        // The counter advances only for uploaded entries, which keeps the keys
                        // contiguous. For entries [http url, local a, "add", local b] the map gets
                        // construction_0 for a and construction_1 for b.
                        uploadIndex++;
                    }
                }
            }
        }
        // The head image is added only when its path is non-empty, and it is sent as given,
        // without compression.
        if (!TextUtils.isEmpty(headPath))
            fileParams.put("construction_head", headPath);
        return ApiClient.requestWithFiles("user/editconstructioninfo", params, fileParams);
    }
//construction/userconstructioncollectionlist              获取会员收藏的施工单列表
    public static String getUserConstructionCollectionList(String userId,String page) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("page",page);
        // Page size is fixed at 30 here and in the other list calls below, and page is passed as
        // the caller's string.
        params.put("page_size", "30");
        return ApiClient.request("construction/userconstructioncollectionlist",params);
    }
//    delconstructionorderinfo           删除会员的施工单订单
    public static String deleteConstructionOrder(String constructionOrderId) {
        Map<String,String> params = new HashMap<>();
        params.put("construction_order_id",constructionOrderId);
        return ApiClient.request("construction/delconstructionorderinfo",params);
    }
//useraddressdefault             获取会员默认收货地址
    public static String getDefaultAddress(String userId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        return ApiClient.request("user/useraddressdefault",params);
    }
    //editconstructionorderinfo            修改施工单的订单
    public static String editConstructionOrder(String constructionOrderId, String operateType) {
        Map<String,String> params = new HashMap<>();
        params.put("construction_order_id",constructionOrderId);
        // operateType is forwarded unchanged; no values are checked here.
        params.put("operate_type",operateType);
        return ApiClient.request("construction/editconstructionorderinfo",params);
    }
    //userinfo            获取会员信息
    public static String getUserInfo(String userId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        return ApiClient.request("user/userinfo",params);
    }
    //    userpersonalcenter              获取个人中心
    public static String getPersonalCenter(String userId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        return ApiClient.request("user/userpersonalcenter",params);
    }
//    couponlist              获取会员优惠券列表
    public static String getCouponList(String userId,String merchantId,int page,int page_size) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("merchant_id",merchantId);
        // Integer page numbers become strings by concatenation, so page 2 sends "2".
        params.put("page",page+"");
        params.put("page_size",page_size+"");
        // buildUserUrl prefixes "user/", so this requests user/couponlist.
        return buildUserUrl("couponlist",params);
    }
    //    goodscollectionlist              获取会员收藏的商品列表
    public static String getGoodsCollectionList(String userId,int page) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("page",page+"");
        params.put("page_size","30");
        return ApiClient.request("user/usergoodscollectionlist",params);
    }
    //    deletegoodscollectioninfo              删除会员的商品收藏
    public static String deleteGoodsCollection(String userId,String goodsId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        // The goodsId argument is sent under usergoodscollection_id.
        params.put("usergoodscollection_id",goodsId);
        return ApiClient.request("user/deletegoodscollectioninfo",params);
    }
//mytrackslist              获取会员的足迹的商品列表
    public static String getTracksList(String userId,int page) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("page",page+"");
        params.put("page_size","30");
        return ApiClient.request("user/mytrackslist",params);
    }
    //deletemytracksinfo             删除会员商品足迹
    public static String deleteTracks(String userId,String tracksId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("tracks_id",tracksId);
        return ApiClient.request("user/deletemytracksinfo",params);
    }
//    storecollectionlist              获取会员收藏的门店列表
public static String getStoreCollectionList(String userId,int page) {
    Map<String,String> params = new HashMap<>();
    params.put("user_id",userId);
    params.put("page",page+"");
    params.put("page_size","30");
    return ApiClient.request("user/storecollectionlist",params);
}
//userfees              获取辅料以及五险一金的费用
    public static String getUserFees(String userId) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        return ApiClient.request("user/userfees",params);
    }
//    constructionextendlist              施工单延期列表
    public static String getConstructionExtendList(String page, String mark, String workTypeId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("page", page);
        parms.put("mark", mark);
        parms.put("work_type_id", workTypeId);
        // No user_id is sent for this list, only page, mark, work_type_id and the fixed page size.
        parms.put("page_size", "30");
        return ApiClient.request("construction/constructionextendlist", parms);
    }
//    constructionextendinfo              施工单延期信息
    public static String getConstructionExtend(String userId, String extendId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", userId);
        // extendId is sent as construction_id.
        parms.put("construction_id", extendId);
        return ApiClient.request("construction/constructionextendinfo", parms);
    }

    public static String getConstructionOrderList(String page, String userId, String mark, String type) {
        Map<String, String> parms = new HashMap<>();
        parms.put("page_size", "30");
        parms.put("page", page);
        parms.put("user_id", userId);
        parms.put("mark", mark);
        parms.put("type", type);
        return ApiClient.request("construction/constructionorderlist", parms);
    }

    public static String getConstructionRefund(String refundId) {
        Map<String, String> parms = new HashMap<>();
        // refundId is sent as construction_order_id.
        parms.put("construction_order_id", refundId);
        return ApiClient.request("construction/constructionrefundinfo", parms);
    }

    public static String getConstructionComments(String page, String commentId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("page_size", "30");
        parms.put("page", page);
        // commentId is sent as construction_id.
        parms.put("construction_id", commentId);
        return ApiClient.request("construction/constructioncommentlist", parms);
    }

    public static String getConstructionOrderInfo(String orderInfoId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("construction_order_id", orderInfoId);
        return ApiClient.request("construction/constructionorderinfo", parms);
    }

    public static String editConstructionCollection(String userId, String constructionId, String constructionUpdateType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", userId);
        parms.put("construction_id", constructionId);
        parms.put("update_type", constructionUpdateType);
        return ApiClient.request("construction/edituserconstructioncollectioninfo", parms);
    }

    public static String addConstructionOrder(String userId, String address, String beizhu, String workDay, String orderId) {
        Map<String, String> parms = new HashMap<>();
        // The address argument is sent as user_address_id, beizhu as memo, workDay as day_num and
        // orderId as construction_id.
        parms.put("user_address_id", address);
        parms.put("memo", beizhu);
        parms.put("day_num", workDay);
        parms.put("construction_id", orderId);
        parms.put("user_id", userId);
        return ApiClient.request("construction/addconstructionorderinfo", parms);
    }
    //    singlebind              用户绑定
    public static String singleBind(String userId, String logintype, String openId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", userId);
        // logintype and openId are sent as modify_type and modify_key.
        parms.put("modify_type", logintype);
        parms.put("modify_key", openId);
        return ApiClient.request("user/singlebind", parms);
    }
    //    bindtelphone              绑定手机号
    public static String bindPhone(String userId, String loginPwd, String logintype, String openId, String login_name) {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", userId);
        // The password goes through EncryptUtils.encrypt twice, with the second call taking the
        // first call's output.
        parms.put("login_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(loginPwd)));
        parms.put("tel_type", logintype);
        // openId is sent as verify_code, after logintype went in as tel_type.
        parms.put("verify_code", openId);
        parms.put("login_name", login_name);

        return ApiClient.request("user/bindtelphone", parms);
    }

    //    addsigninrecord              会员签到
    public static String addSignInRecord(String userId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("user_id", userId);
        return ApiClient.request("sign/addsigninrecord", parms);
    }

    public static String editUserInfo(String modifyType, String userId, String modifyKey, String fileImh) {
        // 生成请求参数的Map对象
        Map<String, String> params = new HashMap<String, String>();
        // 赋值
        params.put("user_id", userId);
        params.put("modify_key", modifyKey);
        params.put("modify_type", modifyType);
        // 因为有文件上传，所以这里要多加一个表示要上传的文件的MAP对象
        Map<String, String> fileParams = new HashMap<String, String>();
        // Type "0" switches to a multipart request that carries fileImh as user_head. Any other
        // type sends only the three text fields. modifyType is dereferenced first, so a null type
        // throws NullPointerException.
        if (modifyType .equals("0")) {
            fileParams.put("user_head", fileImh);
            return ApiClient.requestWithFiles("user/singleedituserinfo", params, fileParams);
        }
        return ApiClient.request("user/singleedituserinfo", params);
    }

    /**
     * 领取优惠券
     *
     * @param userId   用户ID
     * @param couponId 优惠券ID
     * @return 请求结果
     */
    public static String addUserCoupon(String userId, String couponId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("coupon_id", couponId);
        // Routed through buildUserUrl, which gives the path user/addusercouponinfo.
        return buildUserUrl("addusercouponinfo", params);
    }

    /**
     * 请求用户模块的接口
     *
     * @param methodKey 请求路径中的方法名称
     * @param params    请求参数
     * @return 请求结果
     */
    private static String buildUserUrl(String methodKey, Map<String, String> params) {
        // Only getCouponList and addUserCoupon use this helper; the other methods write the user/
        // prefix inline.
        return ApiClient.request("user/" + methodKey, params);
    }

    /**
     * 退款 或者退货施工单
     *
     * @param ordercode 施工单订单ID
     * @param reminders 申请原因
     * @param photoPath 图片列表
     * @return 请求结果
     */
    public static String refundConstructionOrder(String ordercode, String reminders,
                                                 List<WorkerGalleryListModel> photoPath) {
        Map<String, String> params = new HashMap<String, String>();
        // 赋值
        params.put("construction_order_id", ordercode);
        params.put("apply_reason", reminders);

        // 因为有文件上传，所以这里要多加一个表示要上传的文件的MAP对象
        Map<String, String> fileParams = new HashMap<String, String>();
        // Uses the same filter as editConstructionInfo: it needs more than one entry, then skips
        // "add" entries, entries with a gallery id and http paths.
        if(photoPath!=null&&photoPath.size()>1)
            for (int i = 0; i < photoPath.size(); i++) {
                if (!"add".equals(photoPath.get(i).getBig_img())) {
                    String costructionPaths = photoPath.get(i).getBig_img();
                    // 没有图库ID且不是网络地址的图片才进行上传
                    if (TextUtils.isEmpty(photoPath.get(i).getConstructiongallery_id()) && !photoPath.get(i).getBig_img().startsWith("http")) {
                        if (!PathUtils.exists(StoragePaths.IMAGE_DIR)) {
                            PathUtils.createDirs(StoragePaths.IMAGE_DIR);
                        }
                        String filePathFront = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                        boolean compressFront = HHImageUtils.getInstance(StoragePaths.IMAGE_DIR).compressImage(costructionPaths, 1000, 1000, filePathFront, 70);
                        // Keys use the list position i, not a running count, so skipped entries
                        // leave gaps. For entries with big_img "add", local a and local b, the
                        // fields are refund_1 and refund_2.
                        if (compressFront)
                            fileParams.put("refund_" + i, filePathFront);
                        else
                            fileParams.put("refund_" + i, costructionPaths);
                    }
                }
            }

        // Always a file request, even when no photo qualified and fileParams is empty.
        return ApiClient.requestWithFiles("construction/refundconstructionorderinfo", params, fileParams);
    }

    /**
     * 评价施工单
     *
     * @param orderInfoId 施工单订单ID
     * @param reminders   评价内容
     * @param grade       评分
     * @param photoPath   图片列表
     * @return 请求结果
     */
    public static String commentConstructionOrder(String orderInfoId, String reminders, String grade,
                                                  List<WorkerGalleryListModel> photoPath) {
        Map<String, String> params = new HashMap<String, String>();
        // 赋值
        params.put("construction_order_id", orderInfoId);
        params.put("comment_content", reminders);
        params.put("score", grade);

        // 因为有文件上传，所以这里要多加一个表示要上传的文件的MAP对象
        Map<String, String> fileParams = new HashMap<String, String>();
        // Photo handling matches refundConstructionOrder, with the comment_ prefix instead.
        if(photoPath!=null&&photoPath.size()>1)
            for (int i = 0; i < photoPath.size(); i++) {
                if (!"add".equals(photoPath.get(i).getBig_img())) {
                    String costructionPaths = photoPath.get(i).getBig_img();
                    // 没有图库ID且不是网络地址的图片才进行上传
                    if (TextUtils.isEmpty(photoPath.get(i).getConstructiongallery_id()) && !photoPath.get(i).getBig_img().startsWith("http")) {
                        if (!PathUtils.exists(StoragePaths.IMAGE_DIR)) {
                            PathUtils.createDirs(StoragePaths.IMAGE_DIR);
                        }
                        String filePathFront = StoragePaths.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                        boolean compressFront = HHImageUtils.getInstance(StoragePaths.IMAGE_DIR).compressImage(costructionPaths, 1000, 1000, filePathFront, 70);
                        // Key numbers follow list positions. Local photos at positions 0 and 2,
                        // around a remote one at 1, become comment_0 and comment_2.
                        if (compressFront)
                            fileParams.put("comment_" + i, filePathFront);
                        else
                            fileParams.put("comment_" + i, costructionPaths);
                    }
                }
            }

        return ApiClient.requestWithFiles("construction/commentconstructionorderinfo", params, fileParams);
    }
}
