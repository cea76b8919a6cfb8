// Stand-in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI) and the WeChat app it talks to: sign-in, share and pay answered in process.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * WeChat counts as installed when the package manager knows "com.tencent.mm". Like the real
 * WeChat app, the answer to a request starts the app's PACKAGE.wxapi.WXEntryActivity (sign-in,
 * share) or PACKAGE.wxapi.WXPayEntryActivity (pay), which hands its intent to handleIntent.
 */
public class IWXAPI {
    private static final String EXTRA_RESP = "wx_resp";
    private static SendAuth.Resp account;
    private static boolean nextPaid;
    private static SendMessageToWX.Req lastShare;

    private final Context context;

    /** appId: the stand-in checks none. */
    IWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext();
    }

    /** The WeChat user who signs in at the next sign-in (once); without one the user cancels. */
    public static synchronized void setAccount(String openId, String nickName, String headImgUrl) {
        account = null;
        if (openId != null) {
            account = new SendAuth.Resp();
            account.openId = openId;
            account.nickName = nickName;
            account.headImgUrl = headImgUrl;
        }
    }

    /** A test's own call: the next payment is paid; every other one is cancelled. */
    public static synchronized void setNextPaid() {
        nextPaid = true;
    }

    /** The last share sent to WeChat (title, description, webpage or image, scene). */
    public static synchronized SendMessageToWX.Req getLastShare() {
        return lastShare;
    }

    public boolean registerApp(String appId) {
        // Unlike the real SDK, this sends no registration to WeChat; the answer only says whether
        // WeChat is installed.
        return isWXAppInstalled();
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 0x22000001, the first API level with pay, when WeChat is installed. */
    public int getWXAppSupportAPI() {
        // Here the value is fixed for any installed WeChat, while the real SDK reads the level
        // from the installed app.
        return isWXAppInstalled() ? 0x22000001 : 0;
    }

    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        BaseResp resp = answer(req);
        resp.transaction = req.transaction;
        String entry = context.getPackageName() + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        Intent intent = new Intent().setClassName(context.getPackageName(), entry)
                .putExtra(EXTRA_RESP, resp).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        return true;
    }

    /** Hands the answer the entry activity was started with to the handler; false when it has none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = intent == null ? null : (BaseResp) intent.getSerializableExtra(EXTRA_RESP);
        if (resp == null) {
            return false;
        }
        handler.onResp(resp);
        return true;
    }

    private static synchronized BaseResp answer(BaseReq req) {
        BaseResp resp = new BaseResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        if (req instanceof SendAuth.Req) {
            if (account == null) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = "code-" + account.openId;
                auth.state = ((SendAuth.Req) req).state;
                auth.openId = account.openId;
                auth.nickName = account.nickName;
                auth.headImgUrl = account.headImgUrl;
                resp = auth;
                account = null;
            }
        } else if (req instanceof SendMessageToWX.Req) {
            lastShare = (SendMessageToWX.Req) req;
        } else if (!nextPaid) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            nextPaid = false;
        }
        return resp;
    }
}
