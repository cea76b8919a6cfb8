/*
 * Sends a third-party sign-in to the QQ or WeChat manager according to LoginType. It remembers the
 * chosen type so that activity results are forwarded only after a QQ login.
 */
package com.zalvavan.juhaojiancai.base.login;

import android.app.Activity;
import android.content.Intent;

import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;

public class ThirdLoginManager {

    public enum LoginType{
        QQ,
        WX_CHAT
    }



    private static ThirdLoginManager instance;

    public static ThirdLoginManager getInstance(){
        if(instance == null){
            synchronized (ThirdLoginManager.class){
                if(instance == null){
                    instance = new ThirdLoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Holds the type from the latest login call; it stays null before the first login, so
     * onActivityResult then does nothing.
     */
    private LoginType loginType;
    public void login(Activity activity, LoginType type, ThirdLoginCallback callback){
        this.loginType = type;

        switch (loginType){
            case QQ:
                QQLoginManager.getInstance().login(activity, callback);
                break;
            case WX_CHAT:
                WeChatLoginManager.getInstance().login(activity, callback);
                break;
        }

    }

    /**
     * Only QQ needs the result forwarded; WeChat's result arrives through the local broadcast
     * handled in WeChatLoginManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(loginType == LoginType.QQ){
            QQLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

}
