/*
 * Runs QQ sign-in through the Tencent SDK in two stages. login shows a waiting dialog and starts
 * authorisation with qqListener. On success, saveToken stores the token and openid on the Tencent
 * instance and in loginModel; a UserInfo request answered by userInfoListener then adds the avatar
 * and nickname and hands loginModel to the callback. The single instance keeps the activity and
 * callback from the latest login call for both listeners, and the hosting activity must forward
 * onActivityResult here so the SDK can deliver the authorisation result.
 */
package com.zalvavan.juhaojiancai.base.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录
 */
public class QQLoginManager {

    /**
     * Created on the first login with that call's activity and reused for every later login.
     */
    private Tencent tencent;
    private ThirdLoginCallback loginCallback;
    private Activity activity;
    private static QQLoginManager instance;

    private QQLoginListener qqListener;
    private QQUserInfoListener userInfoListener;



    /**
     * The null check inside the synchronized block keeps two threads from each creating an
     * instance.
     */
    public static QQLoginManager getInstance() {
        if (instance == null) {
            synchronized (QQLoginManager.class) {
                if (instance == null) {
                    instance = new QQLoginManager();
                }
            }
        }
        return instance;
    }

    public void login(Activity activity, ThirdLoginCallback callback) {
        this.activity = activity;
        this.loginCallback = callback;
        TipManager.getInstance().showDialog(this.activity, this.activity.getString(R.string.jumping_login_page), false);
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
        }



        if (qqListener == null) {
            qqListener = new QQLoginListener();
        }
        if (userInfoListener == null) {
            userInfoListener = new QQUserInfoListener();
        }

        // Requests the "all" scope; the answer arrives in qqListener through onActivityResult.
        tencent.login(this.activity, "all",qqListener);

    }



    /**
     * One object is filled by both listeners and passed to the callback; values from an earlier
     * login stay until they are overwritten.
     */
    private OtherLoginModel loginModel = new OtherLoginModel();

    public class QQLoginListener implements IUiListener {

        /**
         * The token is applied only if all three values are non-empty. A missing key makes
         * getString throw, and that exception is swallowed here, so onComplete still goes on to
         * request user info.
         */
        private void saveToken(JSONObject response) {
            try {
                String accessToken = response.getString("access_token");
                String expireTime = response.getString("expires_in");
                String openId = response.getString("openid");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expireTime) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(accessToken, expireTime);
                    tencent.setOpenId(openId);
                    loginModel.setOpenId(openId);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onCancel() {
            loginCallback.onCancel();
        }

        @Override
        public void onComplete(Object response) {
            if (response == null) {
                loginCallback.onError("AuthorizeListener response== null"+activity.getString(R.string.authorize_failed));
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object counts as a failed authorisation, and the user-info request is
            // skipped.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                loginCallback.onError("AuthorizeListener response length==0"+activity.getString(R.string.authorize_failed));
                return;
            }
            saveToken(jsonResponse);


            // getQQToken carries the token and openid set in saveToken, which the user-info
            // request depends on.
            UserInfo info = new UserInfo(activity.getApplicationContext(), tencent.getQQToken());
            info.getUserInfo(userInfoListener);
        }

        @Override
        public void onError(UiError e) {
            loginCallback.onError(activity.getString(R.string.authorize_failed) + e.errorDetail);
        }
    }


    public class QQUserInfoListener implements IUiListener {
        @Override
        public void onCancel() {
            loginCallback.onCancel();
        }

        @Override
        public void onComplete(Object o) {
            if (o == null) {
                loginCallback.onError(activity.getString(R.string.authorize_failed));
                return;
            }
            try {
                // A missing figureurl_qq_2 or nickname key throws, and the catch below reports it
                // as an error with the exception message.
                JSONObject response = (JSONObject) o;
                String avatar = response.getString("figureurl_qq_2");
                String nickName = response.getString("nickname");

                loginModel.setAvatar(avatar);
                loginModel.setNickName(nickName);
                // The type is set only here, just before success is reported.
                loginModel.setType(ThirdLoginManager.LoginType.QQ);
                loginCallback.onSuccess(loginModel);
            } catch (Exception e) {
                loginCallback.onError(activity.getString(R.string.authorize_failed) + "e=="+e.getMessage());
            }
        }

        @Override
        public void onError(UiError e) {
            loginCallback.onError(activity.getString(R.string.authorize_failed) + e.errorDetail);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are passed to the SDK; any other result is ignored.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            LogUtils.log("ellis", "loginListener========"+qqListener);
            // Delivers the result to qqListener, which is null if login has not run yet.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);

        }
    }

}
