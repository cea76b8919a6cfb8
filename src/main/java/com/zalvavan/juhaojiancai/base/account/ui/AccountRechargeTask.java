/*
 * Background job that submits a recharge with the given amount, order id and the screen's payType,
 * writes the outcome into fields of the recharge screen, and then posts what 0 with the raw
 * response code in arg1 for every outcome.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.model.WxRechargeModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AccountRechargeTask implements Runnable {
    final AccountRechargeActivity activity;
    final String amount;
    final String orderId;

    AccountRechargeTask(AccountRechargeActivity activity, String amount,
                        String orderId) {
        this.activity = activity;
        this.amount = amount;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        String json = WalletApi.addRecharge(amount, orderId, activity.payType);
        int code = ResponseCodeParser.getResponseCode(json);
        // A code of -1 skips parsing the message, so errorMessage keeps whatever value it held
        // before.
        if (code != -1) {
            activity.errorMessage = ResponseParser.parseMessage(json);
        }
        if (code == 100) {
            // payType "1" stores the alipay_result string from result in orderNo; "2" parses the
            // whole response into rechargeModel; any other payType stores neither.
            if ("1".equals(activity.payType)) {
                activity.orderNo = ResponseCodeParser.getChildValue(json, "result", "alipay_result");
            } else if ("2".equals(activity.payType)) {
                activity.rechargeModel = JsonParseUtils.parseModel(WxRechargeModel.class, json);
                LogUtils.log("", "");
            }
        }
        Message msg = activity.getHandler().obtainMessage();
        msg.what = 0;
        msg.arg1 = code;
        activity.sendHandlerMessage(msg);
    }
}
