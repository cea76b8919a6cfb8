/*
 * Receives WeChat's response through the SDK's handleIntent, turns it into a local broadcast, and
 * then finishes. A sign-in response becomes an OtherLoginModel that is sent only on success. Any
 * other response is treated as a share and is mapped by errCode to success, cancel or failure.
 * Every response that is not OK, sign-in or share, also dismisses the TipManager dialog.
 */
package com.zalvavan.juhaojiancai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.albetia.hhbaseutils.TipManager;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalvavan.juhaojiancai.base.login.ThirdLoginManager;
import com.zalvavan.juhaojiancai.base.thirdlogin.model.OtherLoginModel;

/**
 * WeChat's answer to a sign-in or a share, handed on as the local broadcast its sender waits for
 * (WeChatLoginManager, the share pages); shows nothing and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is called right after handleIntent, whatever the response.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            OtherLoginModel model = new OtherLoginModel();
            model.setOpenId(auth.openId);
            model.setNickName(auth.nickName);
            model.setAvatar(auth.headImgUrl);
            model.setType(ThirdLoginManager.LoginType.WX_CHAT);
            // A sign-in that is not ERR_OK sends no broadcast; only the dialog dismissal below
            // follows.
            if (auth.errCode == BaseResp.ErrCode.ERR_OK) {
                manager.sendBroadcast(new Intent("com.zalvavan.juhaojiancailogin_wx_chat_success").putExtra("para", model));
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Every response that is not a SendAuth.Resp comes to these branches, with cancel told
            // apart from all other errors.
            manager.sendBroadcast(new Intent("action_share_success"));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            manager.sendBroadcast(new Intent("action_share_cancel"));
        } else {
            manager.sendBroadcast(new Intent("action_share_failed"));
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // a sign-in turned down: the sign-in's waiting dialog has no answer to wait for
            TipManager.getInstance().dismissDialog();
        }
    }
}
