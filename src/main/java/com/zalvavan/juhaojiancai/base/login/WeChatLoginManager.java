/*
 * Starts WeChat sign-in. login shows a dialog, creates and registers the WeChat API and a local
 * broadcast receiver once each, checks that WeChat is installed, and sends an auth request. The
 * outcome is not returned here: another component must broadcast the success action with an
 * OtherLoginModel in the "para" extra, and the receiver then passes that model to the callback
 * from the latest login call.
 */
package com.zalvavan.juhaojiancai.base.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.thirdlogin.callback.ThirdLoginCallback;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatLoginManager {

    private ThirdLoginCallback callback;
    private Activity activity;
    private static WeChatLoginManager instance;

    public static WeChatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WeChatLoginManager.class) {
                if (instance == null) {
                    instance = new WeChatLoginManager();
                }
            }
        }
        return instance;
    }

    public void login(Activity activity, ThirdLoginCallback callback){
        this.activity = activity;
        this.callback = callback;

        TipManager.getInstance().showDialog(activity, this.activity.getString(R.string.jumping_login_page), false);

        if(wxApi == null){
            // The API object is created once, with the first caller's activity, and kept for later
            // logins.
            wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WX_APP_ID", false);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }


        //广播注册微信的回调
        if(broadcastManager == null){
            // The receiver is registered once and stays registered. Later logins update only the
            // callback field, so the receiver always reports to the latest callback.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zalvavan.juhaojiancailogin_wx_chat_success");
            broadcastManager = LocalBroadcastManager.getInstance(this.activity);
            receiver = new WeChatLoginReceiver();
            broadcastManager.registerReceiver(receiver, filter);
        }

        //判断手机是否安装了微信
        if (!wxApi.isWXAppInstalled()) {
            // When WeChat is missing, the dialog is closed and a toast shown, but the callback is
            // not invoked.
            TipManager.getInstance().dismissDialog();
            TipManager.getInstance().showToast(this.activity, R.string.uninstall_wx);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for permission to read the user's profile; WeChat returns the state
        // value unchanged in its response.
        req.scope = "snsapi_userinfo";
        //标识
        req.state = "clothing_wechat_sdk";
        wxApi.sendReq(req);
    }


    private LocalBroadcastManager broadcastManager;
    private WeChatLoginReceiver receiver;
    private OtherLoginModel loginModel = new OtherLoginModel();
    private IWXAPI wxApi;

    private class WeChatLoginReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the action and a non-null "para" extra are required; any other broadcast is
            // silently ignored.
            if("com.zalvavan.juhaojiancailogin_wx_chat_success".equals(intent.getAction()) && intent.getSerializableExtra("para") != null){

                // Replaces the stored model with the one sent in the broadcast.
                loginModel = (OtherLoginModel)intent.getSerializableExtra("para");

                callback.onSuccess(loginModel);
            }
        }
    }

}
