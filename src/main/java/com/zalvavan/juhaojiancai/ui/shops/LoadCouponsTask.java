/*
 * Fetches the shop's coupons for the user in a single request, page 1 with size 10000. It stores
 * the parsed list in the activity's couponList and signals what=5 so the UI thread can show them.
 * Other codes use the shared error path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.user.UserCouponListModel;

class LoadCouponsTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String token;
    final String shopId;

    LoadCouponsTask(ShopsGoodsInfoActivity activity, String token, String shopId) {
        this.activity = activity;
        this.token = token;
        this.shopId = shopId;
    }

    @Override
    public void run() {
        String result = UserApi2.getCouponList(this.token, this.shopId, 1, 10000);
        int resultCode = ResponseCodeParser.getResponseCode(result);
        String resultMsg = ResponseParser.parseMessage(result);
        if(resultCode == 100) {
            // couponList is written on this worker thread before the message is sent, so the
            // handler reads the list after the write.
            this.activity.couponList = JsonParseUtils.parseList(UserCouponListModel.class, result);
            Message msg = this.activity.getNewHandlerMessage();
            msg.what = 5;
            this.activity.sendHandlerMessage(msg);
        } else {
            ResponseParser.sendErrorMessage(this.activity.getHandler(), resultCode, resultMsg);
        }

    }
}
