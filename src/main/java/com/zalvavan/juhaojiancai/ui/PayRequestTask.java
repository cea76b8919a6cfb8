/*
 * Background job that submits a cashier payment for an order and reports back to PayActivity. On
 * code 100 it builds a Bundle holding the server message, the pay type and any data for that pay
 * type, and posts it as message 1. Any other code goes to the activity's handler as an error
 * message.
 */
package com.zalvavan.juhaojiancai.ui;

import android.os.Bundle;
import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class PayRequestTask implements Runnable {

    final PayActivity activity;
    final String orderId;
    final String payType;
    final String extra;
    final int mode;

    PayRequestTask(PayActivity activity, String orderId, int mode, String payType, String extra) {
        this.activity = activity;
        this.orderId = orderId;
        this.mode = mode;
        this.payType = payType;
        this.extra = extra;
    }

    @Override
    public void run() {
        // mode is sent as its decimal string, e.g. 2 becomes "2".
        String json = WalletApi.hybridPayCashier(orderId, mode + "", payType, extra);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100) {
            Bundle bundle = new Bundle();
            bundle.putString("hint", msg);
            bundle.putString("pay_type", payType);
            // Pay type "2" puts result.alipay_result into the bundle, "3" parses the whole reply
            // into the activity's wxRechargeModel, and other types add nothing.
            if ("2".equals(payType)) {
                bundle.putString("alipyInfo", ResponseCodeParser.getChildValue(json, "result", "alipay_result"));
            } else if ("3".equals(payType)) {
                activity.wxRechargeModel = JsonParseUtils.parseModel(WxRechargeModel.class, json);
            }
            Message message = activity.getNewHandlerMessage();
            message.what = 1;
            message.obj = bundle;
            activity.sendHandlerMessage(message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
