// Stand-in for the QQ SDK's user-info request (com.tencent.connect.UserInfo): answers from the QQ stand-in's signed-in users, no network.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers nickname and figureurl_qq_2 of the token's user; an error without a signed-in token. */
    public void getUserInfo(final IUiListener listener) {
        final JSONObject profile = token.getAccessToken() == null ? null : Tencent.getProfile(token.getOpenId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile == null) {
                listener.onError(new UiError(100030, "not signed in", "no QQ sign-in for this token"));
            } else {
                listener.onComplete(profile);
            }
        });
    }
}
