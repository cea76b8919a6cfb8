/*
 * Tracks the outcome of RongIM.connect. It sets RongHelper.connected and keeps a "rong_error"
 * string in UserSession while connecting fails, then removes that string on success.
 */
package com.zalvavan.juhaojiancai.rong;

import android.content.Context;

import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final RongHelper helper;
    final Context context;

    RongConnectCallback(RongHelper rongHelper, Context context) {
        helper = rongHelper;
        this.context = context;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        helper.connected = false;
        // The user/password error code maps to the rong_yun_error_tip text. Any other code is
        // stored as its string form, so a null errorCode stores "null".
        if (errorCode != null && "RC_CONN_USER_OR_PASSWD_ERROR".equals(errorCode.name())) {
            UserSession.putString(context, "rong_error", context.getString(R.string
                    .rong_yun_error_tip));
        } else {
            UserSession.putString(context, "rong_error", "" + errorCode);
        }
    }

    @Override
    public void onTokenIncorrect() {
        // A rejected token is reported with the same tip text as a user/password error.
        helper.connected = false;
        UserSession.putString(context, "rong_error", context.getString(R.string
                .rong_yun_error_tip));
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.log("zxk", "success==" + s);
        helper.connected = true;
        UserSession.removeString(context, "rong_error");
    }
}
