package com.zalvavan.juhaojiancai.api;

import com.albetia.hhbaseutils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login, register and password requests. Passwords are sent encrypted twice, as the server
 * stores them.
 */
public class UserApi {

    /**
     * Sends an SMS code; type "1" register, "3" forgot password, "4" bind phone, "21" add a payout account, "22" set the pay password.
     */
    public static String getVerifyCode(String phone, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", phone);
        params.put("type", type);
        return ApiClient.request("user/sendverifycode", params);
    }

    /**
     * loginType "1" QQ, "2" WeChat; is_bind "0" in the result means a phone must be bound first.
     */
    public static String thirdLogin(String loginType, String deviceToken, String headImg, String nickName, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("login_type", loginType);
        params.put("device_token", deviceToken);
        params.put("head_img", headImg);
        params.put("nick_name", nickName);
        params.put("open_id", openId);
        return ApiClient.request("user/thirdlogin", params);
    }
    /**
     * Password login. The password goes through EncryptUtils.encrypt twice, the same as in
     * register and resetPassword, so a change to the scheme must be made in all three.
     */
    public static String pwdLogin(String phone, String password, String deviceToken) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", phone);
        params.put("login_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(password)));
        params.put("device_token", deviceToken);
        // Only this login sends device_type; register sends just the token.
        params.put("device_type", "1");
        return ApiClient.request("user/login", params);
    }

    /**
     * Registering does not log in; the result holds the new user_id.
     */
    public static String register(String phone, String verifyCode, String password, String deviceToken) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", phone);
        // The SMS code sent through getVerifyCode with type "1".
        params.put("verify_code", verifyCode);
        params.put("login_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(password)));
        params.put("device_token", deviceToken);
        return ApiClient.request("user/regist", params);
    }

    /**
     * verifyCode is the SMS code sent with type "3"; the new password is encrypted twice, like at
     * login.
     */
    public static String resetPassword(String phone, String verifyCode, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", phone);
        params.put("verify_code", verifyCode);
        params.put("login_pwd", EncryptUtils.encrypt(EncryptUtils.encrypt(newPassword)));
        return ApiClient.request("user/forgetuserpwd", params);
    }
}
