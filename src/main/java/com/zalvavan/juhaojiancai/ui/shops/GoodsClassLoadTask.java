/*
 * Worker task that loads the top-level classes by calling getGoodsClassList with parent "0",
 * stores the parsed list in activity.firstClasses and posts what 0 with the response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;

class GoodsClassLoadTask implements Runnable {
    final ShopsGoodsClassActivity activity;
    final String code;
    GoodsClassLoadTask(ShopsGoodsClassActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }
    @Override
    public void run() {
        String result = OrderApi.getGoodsClassList(code, "0");
        // The list is assigned before the message is sent, so the handler reads the new
        // firstClasses; success is judged there from arg1, not here.
        activity.firstClasses = JsonParseUtils.parseList(ShopsGoodsClassListModel.class, result);
        int responceCode = ResponseCodeParser.getResponseCode(result);
        Message msg = activity.getHandler().obtainMessage();
        msg.what = 0;
        msg.arg1 = responceCode;
        activity.sendHandlerMessage(msg);
    }
}
