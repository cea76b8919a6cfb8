package com.zalvavan.juhaojiancai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's answer, handed on as the local broadcast the paying page waits for
 * (meet_pay_state_success / _cancel / _failed); shows nothing and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        // No UI; the activity ends at once.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only OK and user-cancel have their own actions; every other error code is reported as
        // failed.
        String action = resp.errCode == BaseResp.ErrCode.ERR_OK ? "meet_pay_state_success"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "meet_pay_state_cancel" : "meet_pay_state_failed";
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }
}
