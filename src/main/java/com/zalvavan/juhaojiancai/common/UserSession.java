/*
 * Keeps the signed-in user's profile in the YiJianZhuang preferences file. The save methods copy
 * model fields into that file by reflection, and the loaders rebuild models and IM identities from
 * it using string defaults. clearUser resets the profile keys, which makes isLoggedIn false.
 * logout combines that reset with an IM reconnect, cancelling notifications and a background
 * report thread. Each write uses commit, so data is stored before the method returns.
 */
package com.zalvavan.juhaojiancai.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.message.UserInfo2;
import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;
import com.zalvavan.juhaojiancai.model.LoginModel;
import com.zalvavan.juhaojiancai.model.user.ThirdModel;
import com.zalvavan.juhaojiancai.model.user.UserCenterModel;
import com.zalvavan.modules.smack.utils.ChatKeyUtils;

import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Field;

public class UserSession {


    public static String getCityName(Context context) {
        // A missing or empty city name falls back to 全国.
        String str = getPreferences(context).getString("city_name", "");
        return TextUtils.isEmpty(str) ? "全国" : str;
    }

    public static String getDistrictId(Context context) {
        // Returns 0 both when the key is missing and when an empty value was stored, for example
        // after removeString.
        String str = getPreferences(context).getString("district_id", "0");
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static String getDistrictName(Context context) {
        String str = getPreferences(context).getString("district_name", "");
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getLoginName(Context context) {
        // Unlike the other getters, an empty stored value is returned as is; only a missing key
        // gives 0.
        return getPreferences(context).getString("login_name", "0");
    }

    public static UserInfo getUserInfo(Context context) {
        final SharedPreferences sp = getPreferences(context);
        // The user id defaults to 0, and a missing head image parses the empty string into the
        // Uri.
        return new UserInfo(
                sp.getString("user_id", "0"),
                sp.getString("nick_name", ""),
                Uri.parse(sp.getString("head_img", "")));
    }

    public static String getClientId(Context context) {
        String str = getPreferences(context).getString("clientid", "");
        return TextUtils.isEmpty(str) ? "" : str;
    }


    public static UserCenterModel loadUserCenter(Context context) {
        UserCenterModel userCenterModel = new UserCenterModel();
        // Each key falls back to 0, except nick_name, which uses the default name resource, and
        // head_img, which falls back to empty. After clearUser the stored empty nick_name is
        // returned instead of that resource default.
        SharedPreferences sp = context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);

        userCenterModel.setUser_id(sp.getString("user_id", "0"));
        userCenterModel.setNick_name(sp.getString("nick_name", context.getResources().getString(R.string.text_mine_default_name)));
        userCenterModel.setHead_img(sp.getString("head_img", ""));
        userCenterModel.setUser_type(sp.getString("user_type", "0"));
        userCenterModel.setIs_identity(sp.getString("is_identity", "0"));
        userCenterModel.setAftersale_num(sp.getString("aftersale_num", "0"));
        userCenterModel.setEvaluate_num(sp.getString("evaluate_num", "0"));
        userCenterModel.setReceived_num(sp.getString("received_num", "0"));
        userCenterModel.setPending_num(sp.getString("pending_num", "0"));
        userCenterModel.setExplain_content(sp.getString("explain_content", "0"));
        userCenterModel.setUnpaid_num(sp.getString("unpaid_num", "0"));
        userCenterModel.setUser_points(sp.getString("user_points", "0"));
        userCenterModel.setIs_sign(sp.getString("is_sign", "0"));
        userCenterModel.setMerchant_id(sp.getString("merchant_id", "0"));

        return userCenterModel;
    }

    public static String getUserId(Context context) {
        String str = getPreferences(context).getString("user_id", "0");
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static UserInfo2 getImUser(Context context) {
        final UserInfo2 imUser = new UserInfo2();
        final SharedPreferences sp = getPreferences(context);
        imUser.setId(sp.getString("user_id", ""));
        // The login name is the user id passed through ChatKeyUtils.prefixKey. Sex is fixed to 1.
        imUser.setLoginName(ChatKeyUtils.prefixKey(imUser.getId()));
        imUser.setAvatar(sp.getString("head_img", ""));
        imUser.setName(sp.getString("nick_name", ""));
        imUser.setSex("1");
        return imUser;
    }

    public static void connectIm(Context context){
        LoginInfo loginInfo = new LoginInfo();
        final SharedPreferences sp = getPreferences(context);
        // The keys are read crosswise, matching saveImAccount. That method stores the password
        // under user_account_name and the token under user_account_pwd, so each value returns to
        // its own field.
        loginInfo.setPassWord(sp.getString("user_account_name",""));
        loginInfo.setToken(sp.getString("user_account_pwd",""));
        loginInfo.setUserName(sp.getString("user_id",""));
        // The manager's token is set to the user id, the same value placed in the user name.
        UserInfoManager.getInstance().setToken(loginInfo.getUserName());
        UserInfoManager.getInstance().saveAccount(loginInfo);
    }

    public static boolean isIdentity(Context context) {
        // Any stored value other than 0 counts as true.
        return !"0".equals(getPreferences(context).getString("is_identity", "0"));
    }

    public static boolean isLoggedIn(Context context) {
        final String userId = getPreferences(context).getString("user_id", "");
        // Both an empty id and 0 mean logged out, because clearUser writes 0 instead of removing
        // the key.
        return !TextUtils.isEmpty(userId) && !"0".equals(userId);
    }

    /**
     * Workers (construction teams) have user_type "1".
     */
    public static boolean isWorker(Context context) {
        return "1".equals(getPreferences(context).getString("user_type", "0"));
    }

    public static void clearUser(final Context context) {
        SharedPreferences sp = context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only profile keys are reset. login_name, clientid, the city and district keys, and the
        // IM account keys keep their values.
        editor.putString("user_id", "0");

        editor.putString("head_img", "");
        editor.putString("nick_name", "");
        editor.putString("user_type", "0");
        editor.putString("is_identity", "0");
        editor.putString("aftersale_num", "0");
        editor.putString("evaluate_num", "0");
        editor.putString("received_num", "0");
        editor.putString("pending_num", "0");
        editor.putString("explain_content", "0");
        editor.putString("unpaid_num", "0");
        editor.putString("user_points", "0");
        editor.putString("is_sign", "0");

        editor.putString("user_rong_token", "");
        editor.putString("merchant_id", "0");
        editor.commit();
    }



    private static SharedPreferences.Editor getEditor(final Context context) {
        return getPreferences(context).edit();
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);
    }



    public static String getString2(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public static void removeString(Context context, String key) {
        final SharedPreferences.Editor editor = getEditor(context);
        // Writes an empty string instead of removing the key, so getters with their own defaults
        // see an empty value, not a missing one.
        editor.putString(key, "");
        editor.commit();
    }


    public static void putString(Context context, String key, String value) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveLoginModel(Context context, LoginModel loginModel) {
        // Copies each field declared on the model's runtime class, as its toString text, under the
        // field's own name, when the value is non-null and non-empty. Null or empty fields leave
        // the old stored value in place, and superclass fields are not copied.
        if (loginModel != null) {
            SharedPreferences sp = context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);
            Class cls = loginModel.getClass();
            Field[] fields = cls.getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(loginModel) != null && !TextUtils.isEmpty(field.get(loginModel).toString())) {
                        editor.putString(field.getName(), field.get(loginModel).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // commit runs in finally, so fields written before an exception are still saved.
                editor.commit();
            }
        }
    }

    public static void saveThirdModel(Context context, ThirdModel thirdModel) {
        // Uses the same reflection copy as saveLoginModel, so only fields whose names match keys
        // the getters read have any effect on them.
        if (thirdModel != null) {
            SharedPreferences sp = context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);
            Class cls = thirdModel.getClass();
            Field[] fields = cls.getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(thirdModel) != null && !TextUtils.isEmpty(field.get(thirdModel).toString())) {
                        editor.putString(field.getName(), field.get(thirdModel).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                editor.commit();
            }
        }
    }

    public static void saveUserCenterModel(Context context, UserCenterModel userCenterModel) {
        // Field names must match the keys loadUserCenter reads for the values to come back.
        if (userCenterModel != null) {
            SharedPreferences sp = context.getSharedPreferences("YiJianZhuang", Context.MODE_PRIVATE);
            Class cls = userCenterModel.getClass();
            Field[] fields = cls.getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try {
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(userCenterModel) != null && !TextUtils.isEmpty(field.get(userCenterModel).toString())) {
                        editor.putString(field.getName(), field.get(userCenterModel).toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                editor.commit();
            }
        }
    }

    public static void logout(final Context context, final BaseCallBack baseCallBack, final Handler handler) {
        // Profile keys are reset first; then the IM client reconnects and all of this app's
        // notifications are cancelled.
        UserSession.clearUser(context);
        SmackIMClient.getInstance().reconnect();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        // With a callback, ReportAndCallbackRunnable runs with the given handler. Without one,
        // DeviceReportRunnable runs with only the context.
        if (baseCallBack != null) {
            Thread thread = new Thread(new ReportAndCallbackRunnable(context, handler, baseCallBack));
            thread.start();
        } else {
            Thread thread = new Thread(new DeviceReportRunnable(context));
            thread.start();
        }


    }

    public static void reportClientId(final String userId, final String clientId) {
        // A null or empty client id skips the report; the user id is not checked.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        Thread thread = new Thread(new ReportRunnable(userId, clientId));
        thread.start();
    }

    public static void saveImAccount(Context context, LoginInfo UserInfo) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // connectIm reads these two keys back with the same crossed pairing.
        editor.putString("user_account_name", UserInfo.getPassWord());
        editor.putString("user_account_pwd", UserInfo.getToken());
        editor.commit();
    }
}
