// Stand-in for the QQ SDK's entry point (com.tencent.tauth.Tencent) and the QQ app behind it: sign-in and shares answered in process.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Answers reach the listener on the main thread, after the call returns. */
public class Tencent {
    private static JSONObject account;
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();
    private static Bundle lastShare;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        // The context goes unused in this stub, unlike the real SDK.
        return new Tencent(appId);
    }

    /** The QQ user who signs in at the next sign-in (once); without one the user cancels. */
    public static synchronized void setAccount(String openId, String nickName, String avatarUrl) {
        account = null;
        if (openId != null) {
            try {
                account = new JSONObject().put("openid", openId).put("nickname", nickName)
                        .put("figureurl_qq_2", avatarUrl);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** The profile of a user signed in here, as QQ's user-info answer has it; null if none. */
    public static synchronized JSONObject getProfile(String openId) {
        return PROFILES.get(openId);
    }

    /** The parameters of the last share to QQ or Qzone. */
    public static synchronized Bundle getLastShare() {
        return lastShare;
    }

    /** The stand-in answers through the listener at once, so no result waits in an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer;
        synchronized (Tencent.class) {
            answer = account;
            account = null;
            if (answer != null) {
                PROFILES.put(answer.optString("openid"), answer);
            }
        }
        post(() -> {
            if (answer == null) {
                listener.onCancel();
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("openid", answer.optString("openid"))
                        .put("access_token", UUID.randomUUID().toString()).put("expires_in", "7776000"));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), e.getMessage()));
            }
        });
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** Answers with the shared parameters (title, summary, targetUrl, ...) and ret 0. */
    private static void share(Bundle params, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        synchronized (Tencent.class) {
            lastShare = new Bundle(params);
        }
        try {
            answer.put("ret", 0);
            for (String key : params.keySet()) {
                answer.put(key, JSONObject.wrap(params.get(key)));
            }
        } catch (JSONException e) {
            post(() -> listener.onError(new UiError(-1, e.getMessage(), e.getMessage())));
            return;
        }
        post(() -> listener.onComplete(answer));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
