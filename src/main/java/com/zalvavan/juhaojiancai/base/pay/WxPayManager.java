/*
 * Lazily creates one IWXAPI and one shared PayReq on the first getInstance call, using that call's
 * context. pay checks the supported API level on the installed WeChat app, then copies the
 * recharge model into the shared request and sends it. If the level is too low, it shows a toast
 * instead.
 */
package com.zalvavan.juhaojiancai.base.pay;

import android.content.Context;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayManager {
    private static IWXAPI api;
    private static WxPayManager instance ;
    private WxPayManager(){}
    public static WxPayManager getInstance(Context context){
        if (instance == null){
            instance = new WxPayManager();
            api = WXAPIFactory.createWXAPI(context, null);
            payReq = new PayReq();
        }
        return instance;
    }

    public void pay(Context context,WxRechargeModel model){
        // 支持微信支付的最低版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported){
            buildRequest(model);
        }else {
            // An unsupported device gets only this toast, and no request is sent.
            TipManager.getInstance().showToast(context, R.string.wechat_paying_not_support_by_phone);
        }
    }

    /**
     * Created in getInstance and overwritten by every buildRequest, so getInstance must run before
     * pay and each payment reuses this one object.
     */
    static PayReq payReq;
    private void buildRequest(WxRechargeModel model) {
        payReq.appId = model.getAppid();
        payReq.partnerId = model.getPartnerid();
        payReq.prepayId = model.getPrepayid();
        payReq.packageValue = model.getPackageValue();
        payReq.nonceStr = model.getNoncestr();
        payReq.timeStamp = model.getTimestamp();
        payReq.sign = model.getSign();
        sendRequest();
    }

    private void sendRequest() {
        api.sendReq(payReq);
    }
}
