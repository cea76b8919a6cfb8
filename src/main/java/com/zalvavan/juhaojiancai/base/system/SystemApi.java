/*
 * Static wrappers for the system, feedback, password and sharing endpoints. Each builds a string
 * parameter map, calls ApiClient and returns the raw response text. Endpoints under the system
 * path go through requestSystem, and the others name their full path. Feedback is the only call
 * that uploads files, and it compresses the image entries before sending them.
 */
package com.zalvavan.juhaojiancai.base.system;

import com.albetia.hhbaseutils.HHImageUtils;
import com.albetia.hhbaseutils.EncryptUtils;
import com.albetia.hhbaseutils.PathUtils;
import com.zalvavan.juhaojiancai.api.ApiClient;
import com.zalvavan.juhaojiancai.base.setting.model.UserFeedBackGalleryModel;
import com.zalvavan.juhaojiancai.constant.StoragePaths;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemApi {

    /**
     * Sends an empty parameter map, so the request carries no fields of its own.
     */
    public static String getHelpUrl() {
        return requestSystem("usehelperurl", new HashMap<String, String>());
    }

    public static String getExplainUrl(String explain_id) {
        Map<String, String> params = new HashMap<>();
        params.put("explain_id", explain_id);
        return requestSystem("explainsettingurl", params);
    }

    public static String updateDeviceState(String user_id, String device_token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("device_token", device_token);
        // The device type is always sent as "1". The path here equals what requestSystem would
        // build for the same action.
        params.put("device_type", "1");
        return ApiClient.request("app.system/updatedevicestate", params);
    }

    public static String editMessageState(String user_id, String info_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        return requestSystem("editsystemusermsgstate", params);
    }

    /**
     * Entries whose big image is "add" are skipped, and the rest are uploaded with their list
     * index as the key. The keys can therefore have gaps: for a list of image, add, image, the
     * keys are "0" and "2".
     */
    public static String addFeedback(String feed_back_content, String tel_phone, String feed_back_type, String user_id, List<UserFeedBackGalleryModel> list) {
        Map<String, String> params = new HashMap<>();
        params.put("feed_back_content", feed_back_content);
        params.put("tel_phone", tel_phone);
        params.put("feed_back_type", feed_back_type);
        params.put("user_id", user_id);
        Map<String, String> files = new HashMap<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //匹配条件 如果是add说明其不是图片地址无需发送服务器，否则就> 1000,1000压缩图片
                if (!"add".equals(list.get(i).getBig_img())) {
                    //存储压缩图片
                    String dir = StoragePaths.IMAGE_DIR;
                    // The image directory is created on demand before the first compressed file is
                    // written into it.
                    if (!PathUtils.exists(dir)) {
                        PathUtils.createDirs(dir);
                    }
                    // Each compressed copy is named from the current time in milliseconds and
                    // placed in the image directory.
                    String newfile = dir + System.currentTimeMillis() + ".jpg";
                    if( HHImageUtils.getInstance(dir).compressImage(list.get(i).getBig_img(), 1000, 1000, newfile, 70)){
                        //上传压缩图片
                        files.put(i + "", newfile);
                    }else{
                        // If compression fails, the original file path is uploaded instead, so the
                        // entry is not dropped.
                        files.put(i + "", list.get(i).getBig_img());
                    }

                }
            }
        }
        return ApiClient.requestWithFiles("user/addfeedbackinfo", params, files);
    }

    public static String shareAddress(String user_id, String mark) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("mark", mark);
        return ApiClient.request("home/shareaddress", params);
    }

    /**
     * @param old_pwd 加密两次
     * @param new_pwd 加密两次
     */
    public static String editLoginPwd(String user_id, String old_pwd, String new_pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("old_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(old_pwd)));
        params.put("new_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(new_pwd)));
        return ApiClient.request("user/edituserloginpwd", params);
    }

    /**
     * @param pay_pwd     加密两次
     * @param login_pwd   加密两次
     */
    public static String setPayPwd(String user_id, String verify_code, String pay_pwd, String login_pwd) {
        // The verify code and user id are sent as given; only the two passwords are encrypted.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("verify_code", verify_code);
        params.put("pay_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(pay_pwd)));
        params.put("login_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(login_pwd)));
        return ApiClient.request("user/setuserpaypwd", params);
    }

    public static String emptyMessages(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        return requestSystem("emptysystemusermsg", params);
    }

    public static String deleteMessage(String info_id, String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("info_id", info_id);
        params.put("user_id", user_id);
        return requestSystem("delsinglesystemusermsg", params);
    }

    public static String getMessageList(String user_id, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // The page number is sent as text, and the page size is fixed at 30 entries.
        params.put("page", page + "");
        params.put("page_size", "30");
        return requestSystem("systemlist", params);
    }

    /**
     * Prefixes the action with "app.system/", so emptyMessages calls
     * "app.system/emptysystemusermsg".
     */
    private static String requestSystem(String action, Map<String, String> params) {
        return ApiClient.request("app.system/" + action, params);
    }
}
