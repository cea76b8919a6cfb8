/*
 * Starts a verification-code request. It checks the phone number, shows a wait dialog and runs a
 * LoginThread, whose result reaches LoginHandler through the static handler.
 */
package com.zalvavan.juhaojiancai.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;

public class LoginRequester {

    /**
     * LoginHandler reads these static fields when the reply arrives. Each startLogin call replaces
     * the previous values, so they must be set before a success message is handled.
     */
    @SuppressLint("StaticFieldLeak")
    static TextView statusView;
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    @SuppressLint("HandlerLeak")
    static Handler handler = new LoginHandler();

    /**
     * 请求登录验证码
     */
    public static void startLogin(Context context, String tel, String pwd, TextView statusView) {
        LoginRequester.appContext = context;
        LoginRequester.statusView = statusView;
        // 120 is passed as the tag, which LoginHandler uses as the countdown length on success.
        requestLogin(context, tel, pwd, 120, 0);
    }

    /**
     * 请求登录验证码
     *
     * @param tag  计时器时长; 当前为倒数计时
     * @param mode 为0时先校验手机号再发起请求
     */
    public static void requestLogin(Context context, String account, String password, int tag, int mode) {

        if (mode == 0) {
            // In mode 0, an empty account or one shorter than 11 characters shows a toast and
            // stops. Longer strings and non-digit input pass this check.
            if (TextUtils.isEmpty(account)) {
                // 手机号不能为空
                TipManager.getInstance().showToast(context, R.string.toast_phone_or_card_null);
                return;
            } else if (account.length() < 11) {
                // 请输入正确的手机号
                TipManager.getInstance().showToast(context, R.string.toast_enter_right_phone);
                return;
            }
        }

        TipManager.getInstance().showDialog(context, R.string.submit, false);
        Thread thread = new LoginThread(mode, account, password, tag);
        thread.start();
    }
}
